/*
 * Static helpers that format the current date or time, a given instant, or the gap between two
 * millisecond timestamps, and that test whether a gap reaches a number of hours. Each call builds
 * its own SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.cyvaza.tv.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static String getCurrentDate(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.SIMPLIFIED_CHINESE);
		return format.format(date);
	}
	
	/**
	 * 毫秒数间隔格式化
	 */
	public static String formatElapsed(long time1, long time2){
		// The order of the arguments does not matter, because the absolute difference is used.
		long restTime = time1 < time2 ? (time2 - time1) : (time1 - time2);
		long days = restTime / ( 24 * 60 * 60 * 1000 );
		// Each unit subtracts the larger units already counted. For 90061000 ms this gives days 1,
		// hours 25-24=1, minutes 1501-1440-60=1 and seconds 90061-86400-3600-60=1, so the result
		// is "01:01:01".
		long hours = restTime / ( 60 * 60 * 1000 ) - 24 * days;
		long minutes = restTime / ( 60 * 1000 ) - 24 * days * 60 - hours * 60;
		long seconds = restTime / ( 1000 ) - 24 * days * 60 * 60 - hours * 60 * 60 - minutes * 60;
		
		// Pads each part to two digits. Whole days are counted but never shown, so a gap of 1 day
		// and 1 hour prints as "01:00:00".
		String hourString = hours >= 10 ? (hours + "") : ("0" + hours);
		String minString = minutes >= 10 ? (minutes + "") : ("0" + minutes);
		String secString = seconds >= 10 ? (seconds + "") : ("0" + seconds);
		
		return hourString + ":" + minString + ":" + secString;
	}
	
	public static String formatTime(long time, String pattern){
		// The pattern is applied with the default locale, unlike the two current-time methods,
		// which fix the locale.
		SimpleDateFormat cacheDateFormat = new SimpleDateFormat(pattern);
		return cacheDateFormat.format(new Date(time));
	}
	
	/**
	 * 判断时间是否超过多少时
	 */
	public static boolean isOverHours(long time1, long time2, int hours){
		int timeOffSet = 3600;
		// The interval is signed, so if time1 is earlier than time2 it is negative and any
		// positive hours gives false. Integer division truncates: 7199 s / 3600 = 1, so 1h59m59s
		// counts as 1 hour.
		long timeInterval = (time1 - time2) / 1000L;
		return timeInterval / timeOffSet >= hours;
	}
	
	public static String getCurrentTime(){
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
		return format.format(date);
	}
}
