/*
 * Forwards UI-named calls to the StatsManager singleton. Lifecycle and tracking calls are chosen
 * by a numeric event type, and the message and string-resource paths rely on
 * T_Application.currentActivity being set.
 */
package com.cyvaza.tv.utils;

import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.stats.StatsManager;

public class DialogUtil {
	public static void showLoading(){
		StatsManager.getInstance().dispatchFlush(1);
	}
	
	public static void dispatchEvent(int eventType, String eventName, int resId){
		// The resource is resolved through T_Application.currentActivity, so an activity must be
		// current when this is called.
		dispatchEvent(eventType, eventName, T_Application.currentActivity.getString(resId));
	}
	
	public static void dispatchEvent(int eventType, String eventName, String labelValue){
		// Type 0 starts, 2 stops, 3 resumes and 4 pauses stats, and 1 tracks eventName with the
		// label. Any other value does nothing.
		switch(eventType){
		case 0:
			StatsManager.getInstance().onStart();
			break;
		case 2:
			StatsManager.getInstance().onStop();
			break;
		case 3:
			StatsManager.getInstance().onResume();
			break;
		case 4:
			StatsManager.getInstance().onPause();
			break;
		case 1:
			StatsManager.getInstance().trackEvent(eventName, labelValue);
			break;
		}
	}
	
	public static void showMessage(String msg){
		StatsManager.getInstance().dispatchTrackPage(1, T_Application.currentActivity, msg);
	}
}
