/*
 * Parses one advert's JSON into public fields. The showType field decides which content field is
 * read. For "www" actions, query parameters in target also fill the tracking fields. Parse errors
 * are caught, so the fields set before the failing step keep their new values and the rest keep
 * their defaults.
 */
package com.cyvaza.j_libs.advert;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

import com.cyvaza.j_libs.util.StringUtil;

/**
 * 单条广告数据
 */
public class AdvertItem implements Serializable {

	// showType 3.web 1.图片 2.文字
	public int showType = -1;
	public String actionType = "";
	public String imageUrl = "";
	public String title = "";
	public String webUrl;
	public String target = "";// 广告详情
	public String adId = "";// 后台广告id
	public String content = "";
	public String uid = "";
	public String location = "";
	public String clientVer = "";
	public String clientId = "";
	public String channelId = "";
	public String screenWidth = "";
	public String screenHeight = "";
	public String pin = "";
	public String product = "";
	/**
	 * Raw JSON of the item, kept for logging through toString.
	 */
	public String jsonData="";

	public  void parse(JSONObject iteminfo) {

		// The raw JSON is stored before any field is read, so it survives a failed parse.
		jsonData = iteminfo.toString();
		try {
			actionType = iteminfo.getString("actionType");
			showType = iteminfo.getInt("showType");
			// Types 1 and 4 read imageUrl, 2 reads content, and 3 reads webUrl. Any other value
			// reads none of these.
			if (showType == 1 || showType == 4) {
				imageUrl = iteminfo.getString("imageUrl");
			} else if (showType == 2) {
				content = iteminfo.getString("content");
			} else if (showType == 3) {
				webUrl = iteminfo.getString("webUrl");
			}
			// target and ad_id are required. A missing key throws, so the "www" handling below is
			// skipped.
			target = iteminfo.getString("target");
			adId = iteminfo.getString("ad_id");
			if(!StringUtil.isEmpty(actionType) && actionType.equals("www")) {// 如果是web简单处理一下，所有的web都可以通过 target 提取一些字段
				HashMap<String,String> map = new HashMap<String,String>();
				String muidStr = target.substring(target.lastIndexOf("?") + 1, target.length());
				String[] muidArr = muidStr.split("&");
				for(int i=0;i<muidArr.length;i++) {
					String[] keya = muidArr[i].split("=");
					// A pair without '=' makes keya[1] throw, which ends parsing through the
					// catch. For a repeated key, the later value wins.
					map.put(keya[0], keya[1]);
				}
				// Only non-empty values replace the "" defaults. The query keys clientID and
				// channelID map to clientId and channelId.
				if(!StringUtil.isEmpty(map.get("uid"))) {
					uid = map.get("uid");
				}
				if(!StringUtil.isEmpty(map.get("product"))) {
					product = map.get("product");
				}
				if(!StringUtil.isEmpty(map.get("location"))){
					location = map.get("location");
				}
				if(!StringUtil.isEmpty(map.get("clientVer"))){
					clientVer = map.get("clientVer");
				}
				if(!StringUtil.isEmpty(map.get("clientID"))){
					clientId = map.get("clientID");
				}
				if(!StringUtil.isEmpty(map.get("channelID"))){
					channelId = map.get("channelID");
				}
				if(!StringUtil.isEmpty(map.get("screenWidth"))){
					screenWidth = map.get("screenWidth");
				}
				if(!StringUtil.isEmpty(map.get("screenHeight"))){
					screenHeight = map.get("screenHeight");
				}
				if(!StringUtil.isEmpty(map.get("pin"))){
					pin = map.get("pin");
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public String toString() {
		// Labels follow the JSON key spellings (ad_id, clientID, channelID). webUrl is not
		// included.
		return "jsonData = " +jsonData  + "\nuid = "+ uid + "\nactionType = "+ actionType  + "\nshowType = "+ showType  + "\nimageUrl = "+ imageUrl  + "\ncontent = "+ content  + "\ntarget = "+ target  + "\nad_id = "+ adId  + "\nproduct = "+ product  + "\nlocation = "+ location  + "\nclientVer = "+ clientVer  + "\nclientID = "+ clientId  + "\nchannelID = "+ channelId  + "\nscreenWidth = "+ screenWidth  + "\nscreenHeight = "+ screenHeight  + "\npin = "+ pin;
	}
}
