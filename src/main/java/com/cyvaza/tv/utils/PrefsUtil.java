/*
 * Persists the logged-in user profile in the "login_info" preferences file and keeps a token,
 * per-user timestamps and a location in "system_info". getLoginUser returns the cached
 * DataHolder.current, or rebuilds it from "login_info". saveLoginUser writes the same keys back
 * and replaces that cache, so the two methods must keep key names, value types and field pairings
 * in step. A stored profile exists only when "username" is non-empty. The remaining methods each
 * read or write single entries in "system_info", committing writes at once.
 */
package com.cyvaza.tv.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvaza.j_libs.crypto.CryptoUtil;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.TextItem;
import com.cyvaza.tv.data.beans.profile.MatchCondition;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.data.holder.DataHolder;
import com.cyvaza.tv.geo.GeoPoint;

import java.util.Calendar;

public class PrefsUtil {

	/**
	 * 获取登录用户的信息
	 */
	public static UserProfile getLoginUser(){
		// The cache wins: once DataHolder.current is set, the preferences are not read again, so
		// values changed on disk are not seen until the cache is cleared.
		if(DataHolder.current != null){
			return DataHolder.current;
		}else{
			SharedPreferences prefs = T_Application.appContext.getSharedPreferences("login_info", Context.MODE_PRIVATE);
			// When the username is empty or missing, nothing is built and null is returned.
			if(!TextUtils.isEmpty(prefs.getString("username", ""))){
				DataHolder.current = new UserProfile();
				//基本信息
				DataHolder.current.name = prefs.getString("username", "");
				// The password goes through CryptoUtil.encrypt when saved and through
				// CryptoUtil.decrypt here.
				DataHolder.current.password = CryptoUtil.decrypt(prefs.getString("password", "")); 	//密码
				// Missing numeric keys default to 0 and missing string keys to "".
				DataHolder.current.userId = prefs.getLong("uid", 0);									//用户ID
				DataHolder.current.sex = prefs.getString("sex", "");     								//性别
				// Key-to-field pairs such as "haveAvatar" into marriageStatus are mirrored exactly
				// in saveLoginUser. Changing one side alone loads stored values into a different
				// field.
				DataHolder.current.marriageStatus = prefs.getInt("haveAvatar", 0);						//是否有头像
				DataHolder.current.avatarUrl = prefs.getString("avatarUrl", "");						//头像地址
				DataHolder.current.hasPhoto = prefs.getInt("hasPhoto", 0);
				DataHolder.current.nickname = prefs.getString("nickName", "");    						//昵称
				DataHolder.current.status = prefs.getInt("age", 0);    									//年龄
				DataHolder.current.birthPlace = prefs.getString("height", ""); 							//身高
				DataHolder.current.workLocation  = prefs.getString("workLocation", "");    			    //工作地点省
				DataHolder.current.subLocation = prefs.getString("workSubLocation", ""); 	            //工作地点市
				DataHolder.current.country = prefs.getString("note", "");
				DataHolder.current.incomeRange = prefs.getInt("income", 0);	        					//收入
				DataHolder.current.car = prefs.getInt("auto", 0); 										//是否有车
				DataHolder.current.house = prefs.getInt("house", 0);	    							//是否有房
				DataHolder.current.height = prefs.getInt("zodiac", 0);	    					        //星座
				DataHolder.current.weight = prefs.getInt("animal", 0);	    					        //属相
				DataHolder.current.bloodType = prefs.getInt("bloodType", 0);	    					//血型
				
				//职业信息
				DataHolder.current.education = prefs.getInt("marriage", 0);
				DataHolder.current.age = prefs.getInt("education", 0);
				DataHolder.current.smoking = prefs.getInt("speciality", 0);	    		                // 所学专业
				DataHolder.current.likes = prefs.getInt("companyIndustory", 0);
				DataHolder.current.visits = prefs.getInt("companyType", 0);
				DataHolder.current.graduationYear = prefs.getInt("incomeRemark", 0);
				
				//背景信息
				DataHolder.current.nation = prefs.getInt("nation", 0);	    		                    // 民族
				DataHolder.current.belief = prefs.getInt("belief", 0);	    		                    // 信仰
				DataHolder.current.realName  = prefs.getString("homeLocation", "");		        		// 户籍（省）
				DataHolder.current.phone  = prefs.getString("homeSubLocation", "");		        		// 户籍（市）
				DataHolder.current.bio  = prefs.getString("birthplaceLocation", "");	       			// 出生地（省）
				DataHolder.current.headline  = prefs.getString("birthplaceSubLocation", "");	    	// 出生地（市）
				DataHolder.current.constellation = prefs.getInt("homeRank", 0);	    		                // 家境
				DataHolder.current.verified = prefs.getInt("parentState", 0);	    		                // 父母状况
				DataHolder.current.onlineStatus = prefs.getInt("romanticCount", 0);	    		                // 恋爱次数
				DataHolder.current.lastActive = prefs.getInt("marryPlanRecently", 0);	    		    // 最近结婚计划
				DataHolder.current.siblingCount = prefs.getInt("loveChildren", 0);
				DataHolder.current.childrenCount = prefs.getInt("liveWithParent", 0);	    		                // 跟谁住
				
				//其他信息
				DataHolder.current.registerTime = prefs.getLong("regDate", System.currentTimeMillis()); // 注册时间
				String tag = prefs.getString("tag", "");
				// Tags are kept as one comma-joined string, for example "a,b" becomes {"a","b"}.
				// An absent key, or one removed by saving null, leaves extraTags null.
				if (!TextUtils.isEmpty(tag)) {
                    DataHolder.current.extraTags = tag.split(",");
                } else {
                    DataHolder.current.extraTags = null;
                }
				
				// 逗号分隔的整数列表
				String serviceType = prefs.getString("serviceType", "");
                if (!TextUtils.isEmpty(serviceType)) {
                    String[] service = serviceType.split(",");
                    // A value made only of commas splits into an empty array, which is treated
                    // like a missing value.
                    if (service != null && service.length != 0) {
                        int[] type = new int[service.length];
                        for (int i = 0; i < service.length; i++) {
                            // Each piece must be a plain integer, or Integer.parseInt throws
                            // NumberFormatException. Saving joins ints with bare commas, so "3,7"
                            // becomes {3,7}.
                            type[i] = Integer.parseInt(service[i]);
                        }
                        DataHolder.current.serviceType = type;
                    } else {
                    	DataHolder.current.serviceType = null;
                    }
                } else {
                    DataHolder.current.serviceType = null;
                }
                
				//择偶信息
				MatchCondition condition = new MatchCondition();
				condition.avatar = prefs.getInt("matchAvatar", 0);
				condition.certified = prefs.getInt("matchCertified", 0);
				condition.education = prefs.getInt("matchEducation", 0);
				condition.marriage = prefs.getInt("matchMarriage", 0);
				condition.maxAge = prefs.getString("matchMaxAge", "");
				condition.maxHeight = prefs.getString("matchMaxHeight", "");
				condition.minAge = prefs.getString("matchMinAge", "");
				condition.minHeight = prefs.getString("matchMinHeight", "");
				condition.workLocation = prefs.getString("matchWorkLocation", "");
				condition.workSubLocation = prefs.getString("matchWorkSubLocation", "");
				condition.sex = prefs.getString("matchSex", "");
				condition.hasCar = prefs.getInt("matchHasCar", 0);
				condition.hasHouse = prefs.getInt("matchHasHouse", 0);
				DataHolder.current.matchCondition = condition;
				
				// These string fields come from keys with unrelated names, paired the same way in
				// saveLoginUser.
				DataHolder.current.district = prefs.getString("stampNotifyDate", "");
				DataHolder.current.province = prefs.getString("reliability", "");
				DataHolder.current.city = prefs.getString("kpd_beat", "");
				DataHolder.current.score = prefs.getInt("isMember", 0); 					//是否是会员
				// The rebuilt profile stays cached in DataHolder.current for later calls.
				return DataHolder.current;
			}
		}
		return null;
	}
	
	/**
	 * userProfile must be non-null. Every field is written, and Android treats putString with null
	 * as removing that key.
	 */
	public static void saveLoginUser(UserProfile userProfile){
		SharedPreferences prefs = T_Application.appContext.getSharedPreferences("login_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("username", userProfile.name);
		editor.putString("password", CryptoUtil.encrypt(userProfile.password));
		editor.putLong("uid", userProfile.userId);
		editor.putString("sex", userProfile.sex); //性别
		editor.putInt("haveAvatar", userProfile.marriageStatus); //是否有头像
		editor.putString("avatarUrl", userProfile.avatarUrl); //头像地址
		editor.putInt("hasPhoto", userProfile.hasPhoto);
		
		editor.putString("nickName", userProfile.nickname); //昵称
		editor.putInt("age", userProfile.status);         //年龄
		editor.putString("height", userProfile.birthPlace);       //身高
		editor.putString("workLocation",  userProfile.workLocation);                 //工作地点省
		editor.putString("workSubLocation", userProfile.subLocation);                  //工作地点市
		editor.putString("note", userProfile.country);
		editor.putInt("income", userProfile.incomeRange);             //收入
		editor.putInt("auto", userProfile.car);   //是否有车
		editor.putInt("house", userProfile.house); //是否有房
		editor.putInt("zodiac", userProfile.height);                  //星座
		editor.putInt("animal", userProfile.weight);                  //属相
		editor.putInt("bloodType", userProfile.bloodType);              //血型
		//职业信息
		editor.putInt("marriage", userProfile.education);
		editor.putInt("education", userProfile.age);
		editor.putInt("speciality", userProfile.smoking);                             // 所学专业
		editor.putInt("companyIndustory", userProfile.likes);
		editor.putInt("companyType", userProfile.visits);
		editor.putInt("incomeRemark", userProfile.graduationYear);
		
		//背景信息
		editor.putInt("nation", userProfile.nation);                             // 民族
		editor.putInt("belief", userProfile.belief);                             // 信仰
		editor.putString("homeLocation", userProfile.realName);                         // 户籍（省）
		editor.putString("homeSubLocation", userProfile.phone);                          // 户籍（市）
		editor.putString("birthplaceLocation", userProfile.bio);                       // 出生地（省）
		editor.putString("birthplaceSubLocation", userProfile.headline);                  // 出生地（市）
		editor.putInt("homeRank", userProfile.constellation);   // 家境
		editor.putInt("parentState", userProfile.verified);     // 父母状况
		editor.putInt("romanticCount", userProfile.onlineStatus);     // 恋爱次数
		editor.putInt("marryPlanRecently", userProfile.lastActive);     // 最近结婚计划
		editor.putInt("loveChildren", userProfile.siblingCount);
		editor.putInt("liveWithParent", userProfile.childrenCount);     // 跟谁住
		
		//其他信息
		editor.putLong("regDate", userProfile.registerTime); //注册时间
		if (userProfile.extraTags != null && userProfile.extraTags.length != 0) {
            // Appends a comma after each tag and then drops the last character, so {"a","b"} is
            // stored as "a,b".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < userProfile.extraTags.length; i++) {
                builder.append(userProfile.extraTags[i]).append(",");
            }
            if (builder.length() > 0) {
                editor.putString("tag", builder.substring(0, builder.length() - 1));
            } else {
                editor.putString("tag", null);
            }
        } else {
        	editor.putString("tag", null);
        }
		
		if (userProfile.serviceType != null && userProfile.serviceType.length != 0) {
            // Stored in the same comma-joined format that getLoginUser parses back into ints.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < userProfile.serviceType.length; i++) {
                builder.append(userProfile.serviceType[i]).append(",");
            }
            if (builder.length() > 0) {
                editor.putString("serviceType", builder.substring(0, builder.length() - 1));
            } else {
            	editor.putString("serviceType", null);
            }
        } else {
        	editor.putString("serviceType", null);
        }
		
		// When matchCondition is null, the match keys from an earlier save stay in the file, and a
		// later load returns those values.
		if(userProfile.matchCondition != null){
			editor.putString("matchMaxAge", userProfile.matchCondition.maxAge); 
			editor.putString("matchMaxHeight", userProfile.matchCondition.maxHeight); 
			editor.putString("matchMinAge", userProfile.matchCondition.minAge); 
			editor.putString("matchMinHeight", userProfile.matchCondition.minHeight); 
			editor.putString("matchWorkLocation", userProfile.matchCondition.workLocation); 
			editor.putString("matchWorkSubLocation", userProfile.matchCondition.workSubLocation); 
			editor.putInt("matchAvatar", userProfile.matchCondition.avatar); 
			editor.putInt("matchCertified", userProfile.matchCondition.certified);
			editor.putInt("matchMarriage", userProfile.matchCondition.marriage); 
			editor.putInt("matchEducation", userProfile.matchCondition.education); 
			editor.putString("matchSex", userProfile.matchCondition.sex); 
			editor.putInt("matchHasCar", userProfile.matchCondition.hasCar); 
			editor.putInt("matchHasHouse", userProfile.matchCondition.hasHouse); 
			editor.putString("matchWorkSubLocation", userProfile.matchCondition.workSubLocation); 
		}
		editor.putString("stampNotifyDate", userProfile.district);
		editor.putString("reliability", userProfile.province);
		editor.putString("kpd_beat", userProfile.city);
		editor.putInt("isMember", userProfile.score); 					//是否是会员
		// commit writes synchronously, before the cache below is replaced.
		editor.commit();
		
		// The cache now holds the caller's own object, so getLoginUser returns it without reading
		// preferences.
		DataHolder.current = userProfile;
	}
	
	/**
	 * The token lives in "system_info", apart from the login profile.
	 */
	public static void saveToken(String token){
		SharedPreferences prefs = T_Application.appContext.getSharedPreferences("system_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token", token);
		editor.commit();
	}
	
	public static String getToken(){
		// Returns "" when no token has been saved.
		return T_Application.appContext.getSharedPreferences("system_info", Context.MODE_PRIVATE).getString("token", "");
	}
	
	public static long getMeetOverTime(long uid){
		// Each uid has its own key. -1 means no time was ever recorded, while setMeetOverTime
		// stores the wall-clock milliseconds at the moment of its call.
		return T_Application.appContext.getSharedPreferences("system_info", Context.MODE_PRIVATE).getLong("meet_over_time_" + uid, -1);
	}
	
	public static void setMeetOverTime(long uid){
		SharedPreferences prefs = T_Application.appContext.getSharedPreferences("system_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("meet_over_time_" + uid, Calendar.getInstance().getTimeInMillis());
		editor.commit();
	}
	
	public static GeoPoint getLocation(){
		SharedPreferences prefs = T_Application.appContext.getSharedPreferences("system_info", Context.MODE_PRIVATE);
		// These defaults apply when no location is stored. A stored value that is not numeric
		// makes Double.parseDouble throw.
		String latitude = prefs.getString("latitude", "39.97462");
		String longitude = prefs.getString("longitude", "116.40724");
		double lat = Double.parseDouble(latitude);
		double lon = Double.parseDouble(longitude);
		
		// 地理位置解析
		TextItem code = new TextItem();
		// Address parts go into the TextItem fields as city into description, province into label,
		// district into value and address into code.
		code.description = prefs.getString("city", "");
		code.label = prefs.getString("province", "");
		code.value = prefs.getString("district", "");
		code.code = prefs.getString("address", "");
		
		// The arguments are passed as longitude first, then latitude.
		GeoPoint point = new GeoPoint(lon, lat);
		point.profile = code;
		
		return point;
	}
	
}
