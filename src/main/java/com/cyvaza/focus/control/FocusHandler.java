package com.cyvaza.focus.control;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.focus.control.view.J_ScrollableFlowLayout;
import com.cyvaza.focus.control.view.J_ScrollableHorizontalScrollLayout;
import com.cyvaza.focus.control.view.J_ScrollableLabelLayout;
import com.cyvaza.focus.control.view.J_ScrollableLinearLayout;

/**
 * Runs a two-step press cycle on the bound item. Message 0 shows the pressed state, and message 1
 * releases it and reports to the host.
 */
class FocusHandler extends Handler {

	final FocusManager manager;

	/**
	 * The manager is only read for repeatDelay.
	 */
	FocusHandler(FocusManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// currentFocus is read when the message is handled. If focus moved during the delay,
			// the release applies to the newly bound item.
			if (FocusManager.currentFocus.getView() instanceof J_ScrollableLinearLayout) {
				((J_ScrollableLinearLayout) FocusManager.currentFocus.getView())
						.pressSelected();
			} else if (FocusManager.currentFocus.getView() instanceof J_ScrollableHorizontalScrollLayout) {
				((J_ScrollableHorizontalScrollLayout) FocusManager.currentFocus
						.getView()).pressItem();
			}else if (FocusManager.currentFocus.getView() instanceof J_ScrollableFlowLayout) {
				((J_ScrollableFlowLayout) FocusManager.currentFocus
						.getView()).pressItem();
			} else if (FocusManager.currentFocus.getView() instanceof J_ScrollableLabelLayout) {
				((J_ScrollableLabelLayout) FocusManager.currentFocus
						.getView()).pressSelected();
			} else {
				FocusManager.currentFocus.getView().setPressed(true);
			}
			// Every press schedules exactly one release, 200 ms later by default.
			sendEmptyMessageDelayed(1, manager.repeatDelay);
			break;
		case 1:
			if (FocusManager.currentFocus == null) {
				break;
			}
			if (FocusManager.currentFocus.getView() instanceof J_ScrollableLinearLayout) {
				((J_ScrollableLinearLayout) FocusManager.currentFocus.getView())
						.releaseSelected();
				// Scrollable layouts report the selected index through onScroll. Plain views get
				// onPressEnd instead.
				FocusManager.currentFocus.getHost().onScroll(
						FocusManager.currentFocus.getView(),
						((J_ScrollableLinearLayout) FocusManager.currentFocus
								.getView()).getSelectedIndex());
			} else if (FocusManager.currentFocus.getView() instanceof J_ScrollableHorizontalScrollLayout) {
				((J_ScrollableHorizontalScrollLayout) FocusManager.currentFocus
						.getView()).releasePressed();

				FocusManager.currentFocus.getHost().onScroll(
						FocusManager.currentFocus.getView(),
						((J_ScrollableHorizontalScrollLayout) FocusManager.currentFocus
								.getView()).getSelectedIndex());
			}else if (FocusManager.currentFocus.getView() instanceof J_ScrollableFlowLayout) {
				((J_ScrollableFlowLayout) FocusManager.currentFocus
						.getView()).releasePressed();

				FocusManager.currentFocus.getHost().onScroll(
						FocusManager.currentFocus.getView(),
						((J_ScrollableFlowLayout) FocusManager.currentFocus
								.getView()).getSelectedIndex());
			}else if (FocusManager.currentFocus.getView() instanceof J_ScrollableLabelLayout) {
				((J_ScrollableLabelLayout) FocusManager.currentFocus
						.getView()).releaseSelected();
				FocusManager.currentFocus.getHost().onScroll(
						FocusManager.currentFocus.getView(),
						((J_ScrollableLabelLayout) FocusManager.currentFocus
								.getView()).getSelectedIndex());

			} else {
				FocusManager.currentFocus.getView().setPressed(false);
				FocusManager.currentFocus.getHost().onPressEnd(
						FocusManager.currentFocus.getView());
			}
			break;
		}

	}
}
