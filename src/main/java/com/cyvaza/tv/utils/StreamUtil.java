/*
 * Reads a whole InputStream into one String line by line, decoding with UTF-8 unless another
 * charset name is given.
 */
package com.cyvaza.tv.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class StreamUtil {

	public final static String readAll(InputStream inputStream) {
		return readAll(inputStream, "UTF-8");
	}
	
	public final static String readAll(InputStream inputStream, String encoding) {
		// A null stream yields "".
		String result = "";
		if (inputStream != null) {
			StringBuffer buffer = new StringBuffer();
			BufferedReader reader;
			try {
				reader = new BufferedReader(new InputStreamReader(inputStream, encoding));
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine strips line terminators and lines are joined with nothing between
					// them, so "a\nb" becomes "ab".
					buffer.append(line);
				}
				reader.close();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			result = buffer.toString();
		}
		return result;
	}
}
