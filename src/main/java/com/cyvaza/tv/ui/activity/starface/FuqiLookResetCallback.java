/*
 * When a send finishes, clears the activity's flagReady. Until the add-weixin card sets it again,
 * pressing the rematch card shows the no_doing toast.
 */
package com.cyvaza.tv.ui.activity.starface;

import com.cyvaza.tv.utils.SendCallback;

/**
 * 发送完成后重置状态
 */
class FuqiLookResetCallback implements SendCallback {

	final FuqiLookResultActivity activity;

	FuqiLookResetCallback(FuqiLookResultActivity fuqiLookResultActivity) {
		activity = fuqiLookResultActivity;
	}

	@Override
	public void onFinished() {
		activity.flagReady = false;
	}

}
