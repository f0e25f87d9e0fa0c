/*
 * Shows a short, centred toast built from the view_toast layout, with a success or failure icon
 * and a message.
 */
package com.cyvaza.tv.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;

public class ToastUtil {
	
	public static void showToast(int strid, boolean flag){
		// The string resource is resolved through the application context.
		showToast(T_Application.appContext.getString(strid), flag);
	}

	public static void showToast(String toast, boolean flag) {
		final View layout = View.inflate(T_Application.appContext, R.layout.view_toast, null);
		
		int[] sizes = ScreenUtils.getScreenSize();
		// Both minimums use sizes[0], so the toast is at least a square of 20% of that dimension.
		// For example, 1920 gives 384 px.
		layout.setMinimumWidth((int) (sizes[0] * 0.2f));
		layout.setMinimumHeight((int) (sizes[0] * 0.2f));
		
		ImageView bag = (ImageView) layout.findViewById(R.id.hucked_bag);
		// flag true shows the anniu_success icon, and false shows tebie_anniu.
		bag.setImageResource(flag ? R.drawable.anniu_success : R.drawable.tebie_anniu);

		TextView tv = (TextView) layout.findViewById(R.id.toast_tv);
		tv.setText(toast);

		// A new Toast is created on each call, and earlier toasts are not cancelled first.
		Toast newToast = new Toast(T_Application.appContext);
		newToast.setView(layout);
		newToast.setGravity(Gravity.CENTER, 0, 0);
		newToast.setDuration(Toast.LENGTH_SHORT);
		newToast.show();
	}
}
