/*
 * Static helpers shared across the app: fixed client, channel and key strings; version and device
 * id read through the application context; age and distance formatting; JSON loading from assets;
 * a rounded drawable; and two routes that fill an Intent's extras and hand it to ActionRouter.
 * Everything that needs a context uses T_Application.appContext, so that must be set before these
 * are called.
 */
package com.cyvaza.tv.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.text.TextUtils;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.TaskInfo;

import java.io.InputStream;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端信息与常用小工具
 */
public class Util {

	/** 客户端类型 */
	private static final String CLIENT_ID = "tv";
	/** 渠道 */
	private static final String CHANNEL_ID = "cyvaza";
	/**
	 * The key auth.Security.transform decrypts with the native key. The first commit has no value
	 * for it; this hex is the AES/ECB/PKCS5 ciphertext, under the jyn stand-in's fixed key (stubs/jni),
	 * of the plain, non-secret text "cyvaza tv login". It protects nothing: the stand-in server ignores
	 * the resulting secucode.
	 */
	private static final String SECURITY_KEY = "3ded0d12d4b2f9f4fa3533cbfd3a36e3";

	public static String getClientId() {
		return CLIENT_ID;
	}

	public static String getChannelId() {
		return CHANNEL_ID;
	}

	/** The versionName of the manifest. */
	public static String getVersion() {
		try {
			// Asks the package manager about this app's own package with no flags; a missing
			// package gives an empty string.
			return T_Application.appContext.getPackageManager()
					.getPackageInfo(T_Application.appContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getDeviceId() {
		// Reads ANDROID_ID from the secure settings.
		return Settings.Secure.getString(T_Application.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getSecurityKey() {
		return SECURITY_KEY;
	}

	/**
	 * Years since birthYear, one less while this year's birthday (birthDate "yyyy-MM-dd") is still
	 * ahead. Without a full date only the years count.
	 */
	public static int getAge(int birthYear, String birthDate) {
		Calendar now = Calendar.getInstance();
		// E.g. a birthday in month 8, day 15, checked in month 3 of the year 34 years after
		// birthYear gives 34, then 33 because month 3 comes before 8.
		int age = now.get(Calendar.YEAR) - birthYear;
		// Null or shorter strings skip the month check; parseInt throws on non-digits at positions
		// 5 to 6 or 8 to 9.
		if (birthDate != null && birthDate.length() >= 10) {
			int month = Integer.parseInt(birthDate.substring(5, 7));
			int day = Integer.parseInt(birthDate.substring(8, 10));
			int nowMonth = now.get(Calendar.MONTH) + 1;
			if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
				age--;
			}
		}
		return age;
	}

	/** Cuts the distance text after the first decimal: "3.1415" gives "3.1". */
	public static String formatDistance(String distance) {
		int dot = distance.indexOf('.');
		// With no dot or at most one digit after it the text is returned as is: "3" and "3.1"
		// stay, "12.345" becomes "12.3". A null distance throws.
		return (dot < 0 || dot + 2 >= distance.length()) ? distance : distance.substring(0, dot + 2);
	}

	/** Reads a JSON object from the app's assets; null when it can't be read. */
	public static JSONObject loadJsonAsset(String fileName) {
		try {
			InputStream in = T_Application.appContext.getAssets().open(fileName);
			try {
				// available() sizes the buffer; the loop stops at end of stream, and only the
				// bytes read are decoded as UTF-8.
				byte[] data = new byte[in.available()];
				int read = 0;
				while (read < data.length) {
					int n = in.read(data, read, data.length - read);
					if (n < 0) {
						break;
					}
					read += n;
				}
				return new JSONObject(new String(data, 0, read, "UTF-8"));
			} finally {
				// Closed whether the parse succeeds or throws.
				in.close();
			}
		} catch (java.io.IOException e) {
			// Read and parse failures both return null, so callers must check.
			return null;
		} catch (JSONException e) {
			return null;
		}
	}

	public static boolean isEmpty(String text) {
		return TextUtils.isEmpty(text);
	}

	public static GradientDrawable createRoundDrawable(int color, int radius) {
		// The radius is set in pixels on a new drawable with a solid fill colour.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius);
		return drawable;
	}

	/**
	 * Opens the mail screen (123000) on the conversation with toUid.
	 */
	public static void openMailDetail(Activity activity, long toUid, String boxType, TaskInfo mail) {
		// Extras to_uid, boxtype and mailinfo go with action 123000.
		Intent intent = new Intent();
		intent.putExtra("to_uid", toUid);
		intent.putExtra("boxtype", boxType);
		intent.putExtra("mailinfo", mail);
		ActionRouter.getInstance().route(activity, 123000, intent);
	}

	/**
	 * Opens the letter writing screen (145000) to toUid.
	 */
	public static void writeLetter(Activity activity, long toUid, String boxType, String msgId, String nickname) {
		// Extras to_uid, boxtype, msgid and to_nickname go with action 145000; msgId and nickname
		// are passed as given, even null.
		Intent intent = new Intent();
		intent.putExtra("to_uid", toUid);
		intent.putExtra("boxtype", boxType);
		intent.putExtra("msgid", msgId);
		intent.putExtra("to_nickname", nickname);
		ActionRouter.getInstance().route(activity, 145000, intent);
	}
}
