/*
 * Keeps one loading dialog for the whole app in static state. showLoadingMessage closes any dialog
 * still showing, then builds a new one from dialog_loading with a frame animation and a message.
 * dismissLoading closes the dialog and forgets it. The animation starts through
 * LoadingAnimRunnable, posted to the indicator, which reads it from the shared loadingAnim field.
 */
package com.cyvaza.tv.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.dialog.DialogHelper;

/**
 * Loading工具类
 * 
 */
public class LoadingHelper {
	/**
	 * Package-visible for LoadingAnimRunnable. It is replaced on every show, so a runnable still
	 * queued starts the newest animation.
	 */
	static AnimationDrawable loadingAnim;
	private static DialogHelper dialog;

	public static void dismissLoading() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared in every case, so calling this twice, or with no dialog, does nothing.
		dialog = null;
	}

	public static void showLoading(Context context) {
		showLoadingMessage(context, R.string.loading_text);
	}

	public static void showLoadingMessage(Context context, int messageId) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new DialogHelper();
		// Inflated with the application context and no parent. The context argument is used only
		// to show the dialog.
		View dialog_loading = View.inflate(T_Application.appContext, R.layout.dialog_loading, null);
		ImageView indicatorImage = (ImageView) dialog_loading.findViewById(R.id.loading_progress_indicator);
		indicatorImage.setVisibility(View.VISIBLE);
		indicatorImage.setImageResource(R.anim.frame_load_dialog);
		loadingAnim = (AnimationDrawable) indicatorImage.getDrawable();

		// Run from a posted runnable, so the animation starts on a later pass of the UI loop, not
		// inside this call.
		indicatorImage.post(new LoadingAnimRunnable());
		TextView textView = (TextView) dialog_loading.findViewById(R.id.tv_dialog_loading_text);
		// A negative messageId shows empty text instead of looking up a resource.
		if (messageId < 0) {
			textView.setText("");
		} else {
			textView.setText(messageId);
		}
		// 按屏幕宽度的40%设定大小
		float widthSize = ScreenUtils.getScreenSize()[0] * 0.40f;
		// Both minimums are 40% of the screen width, for example 432 px on a 1080 px wide screen,
		// so the content is at least square.
		dialog_loading.setMinimumHeight((int) widthSize);
		dialog_loading.setMinimumWidth((int) widthSize);
		dialog.show(context, dialog_loading, 0.4f, Gravity.CENTER, true);
	}

}
