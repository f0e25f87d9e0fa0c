/*
 * Passes server strings through for display, turning only null into an empty string.
 */
package com.cyvaza.tv.utils;

/**
 * 服务器文本的显示转换
 */
public class TextUtil {

	/** The server's text as it is shown; null gives "". */
	public static String convert(String text) {
		return text == null ? "" : text;
	}
}
