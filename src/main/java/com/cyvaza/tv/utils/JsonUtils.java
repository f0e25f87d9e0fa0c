/*
 * Static helpers that read values from org.json objects without throwing. parseIntSafe maps null,
 * empty or unparsable text to 0. The getters forward to the opt methods, and the array getters
 * copy a JSON array into a Java array, logging a warning instead of throwing.
 */
package com.cyvaza.tv.utils;

import com.cyvaza.j_libs.log.JLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	
	/**
	 * @Title: parseIntSafe
	 * @Description: (为空或无法解析时，就当成0对待)
	 * @param str
	 * @return int
	 */
	public static int parseIntSafe(String str){
		int iValue = 0;
		try{
			if(str != null){
				// Null and empty both become "0": "" gives 0 and "12" gives 12. "1.5" makes
				// parseInt throw, and the catch leaves 0.
				if(str.equals("")) str = "0";
			}else{
				str = "0";
			}
			iValue = Integer.parseInt(str);
		}catch(Exception ex){
			
		}
		return iValue;
	}
	
    public static String getString(JSONObject json, String key){
    	// optString gives an empty string, not null, when the key is missing.
    	return json.optString(key);
    }
    
    public static JSONObject getJsonObject(JSONObject json, String key){
    	// optJSONObject gives null when the key is missing or its value is not an object.
    	return json.optJSONObject(key);
    }
    
    public static int[] getIntArray(JSONObject json, String key){
    	int[] values = null;
    	// A missing key, or a value that is not an array, returns null. If a later element fails
    	// getInt, the array already made is returned, with the unread slots left at 0.
    	if(json.has(key)){
    		try {
    			JSONArray ja = json.getJSONArray(key);
    			int length = ja.length();
    			values = new int[length];
    			for(int i = 0; i < length; i++){
    				values[i] = ja.getInt(i);
    			}
    		} catch (JSONException e) {
    			JLog.logWarning("json:"+json.toString()+" get property:"+key+" error!");
    		}
    	}
        return values;
    }
    
    public static String[] getStringArray(JSONObject json, String key){
    	String[] values = null;
    	if(json.has(key)){
    		try {
    			JSONArray ja = json.getJSONArray(key);
    			int length = ja.length();
    			values = new String[length];
    			for(int i = 0; i < length; i++){
    				// optString turns non-string elements into text instead of throwing, so only a
    				// failed getJSONArray reaches the catch.
    				values[i] = ja.optString(i);
    			}
    		} catch (JSONException e) {
    			JLog.logWarning("json:"+json.toString()+" get property:"+key+" error!");
    		}
    	}
        return values;
    }
}
