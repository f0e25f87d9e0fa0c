/*
 * Reads and writes a few settings in the private setting_sharedpre preferences file through the
 * application context.
 */
package com.cyvaza.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvaza.tv.T_Application;

public class SettingPrefs {
	
	public static long getLastCupidDate(long uid){
		// Keyed per user id: uid 42 reads last_cupid_date_42. A user never written gives 0.
		return T_Application.appContext.getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE).getLong("last_cupid_date_"+uid, 0);
	}
	
	public static void setLastCupidDate(long uid, long time){
		SharedPreferences.Editor editor = T_Application.appContext.getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE).edit();
		editor.putLong("last_cupid_date_"+uid, time);
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	public static boolean isSystemMatch(){
		// Gives true when the key has never been written.
		return T_Application.appContext.getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE).getBoolean("isSystemMatch", true);
	}
	
	public static String getCustomMatchContent(){
		// Gives an empty string when unset.
		return T_Application.appContext.getSharedPreferences("setting_sharedpre", Context.MODE_PRIVATE).getString("custome_match_content", "");
	}
	
}
