/*
 * Drives CupidActivity's state on the main thread. Message 2 marks the countdown running and draws
 * one tick, message 3 ends it and shows both tiles, and message 1 carries the request reply posted
 * by CupidRequestCallback.
 */
package com.cyvaza.tv.ui.activity.cupid;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.response.CodeResponse;
import com.cyvaza.tv.utils.SettingPrefs;
import com.cyvaza.tv.utils.ToastUtil;

class CupidHandler extends Handler {

	final CupidActivity cupidActivity;

	CupidHandler(CupidActivity activity) {
		super();
		this.cupidActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// countdown tick
		case 2: {
			cupidActivity.countdownRunning = true;
			cupidActivity.updateCountdown();
			break;
		}

		// countdown finished
		case 3: {
			cupidActivity.countdownRunning = false;
			cupidActivity.countdownText.setVisibility(View.INVISIBLE);
			cupidActivity.firstLayout.setVisibility(View.VISIBLE);
			cupidActivity.secondLayout.setVisibility(View.VISIBLE);
			break;
		}

		// request result
		case 1: {
			// A null reply is ignored.
			if (msg.obj == null) {
				break;
			}
			CodeResponse result = (CodeResponse) msg.obj;
			// On code 1 the join time is now, saved per user so a reopened screen resumes the
			// countdown, with endTime one day later; syncCountdownState then schedules the first
			// tick, the left tile hides at once, and focus moves to the right tile.
			if (result.code == 1) {
				ToastUtil.showToast(R.string.join_success, true);

				cupidActivity.startTime = System
						.currentTimeMillis();
				SettingPrefs.setLastCupidDate(
						cupidActivity.currentUser.userId,
						cupidActivity.startTime);
				cupidActivity.endTime = cupidActivity.startTime + 86400000;
				cupidActivity.syncCountdownState();
				cupidActivity.firstLayout.setVisibility(View.INVISIBLE);
				cupidActivity.focusedId = R.id.upid_cont_right_rl;
				cupidActivity.refreshFocus();
				break;
			}
			// On code 0, error 1102 routes to action 174000 with a message extra, listed errors
			// show their toast strings, and any other error shows nothing.
			if (result.code == 0) {
				switch (result.error) {
				case 1102:
					Intent data = new Intent();
					data.putExtra(
							"msg",
							cupidActivity.getResources().getString(
									R.string.cupid_not_time));
					ActionRouter.getInstance().route(cupidActivity,
							Integer.valueOf(174000), data);
					break;

				case 1105:
					ToastUtil.showToast(R.string.cupid_lock, false);
					break;

				case 1107:
					ToastUtil.showToast(R.string.cupid_exist, false);
					break;

				case 1108:
					ToastUtil.showToast(R.string.cupid_miss, false);
					break;

				case 1100:
				case 1101:
					ToastUtil.showToast(R.string.cupid_old, false);
					break;

				case 1106:
					ToastUtil.showToast(R.string.cupid_not_same, false);
					break;
				default:
					break;
				}

			}
			break;
		}
		default:
			break;
		}
	}
}
