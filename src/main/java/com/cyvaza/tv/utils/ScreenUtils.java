/*
 * Converts dp to pixels and reads screen size from the application context's display metrics.
 */
package com.cyvaza.tv.utils;

import com.cyvaza.tv.T_Application;

public class ScreenUtils {

	public static int dpToPx(float f) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. At density
		// 2.0, 10.3 dp gives 21.1, which becomes 21.
		float dpToPx = T_Application.appContext.getResources().getDisplayMetrics().density * f + 0.5f;
		return (int) dpToPx;
	}

	/**
	 * @Title: getScreenSize
	 * @return int[] 屏幕宽、高
	 */
	public static int[] getScreenSize() {
		return new int[] { T_Application.appContext.getResources().getDisplayMetrics().widthPixels,
				T_Application.appContext.getResources().getDisplayMetrics().heightPixels, };
	}

}
