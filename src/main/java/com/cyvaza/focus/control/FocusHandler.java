/*
 * Runs a two-step press for the focused item on the thread whose Looper the handler was built on.
 * Message 0 presses the current focus: for the four scrollable layout types it presses the
 * selected entry, and otherwise the view itself. It then schedules message 1 after the manager's
 * repeatDelay. Message 1 releases the item it carries and tells that item's host, through onScroll
 * with the selected index for scrollable layouts or onPressEnd for plain views.
 */
package com.cyvaza.focus.control;

import android.os.Handler;
import android.os.Message;

import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.focus.control.view.J_ScrollableFlowLayout;
import com.cyvaza.focus.control.view.J_ScrollableHorizontalScrollLayout;
import com.cyvaza.focus.control.view.J_ScrollableLabelLayout;
import com.cyvaza.focus.control.view.J_ScrollableLinearLayout;

class FocusHandler extends Handler {

	final FocusManager manager;

	FocusHandler(FocusManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// The release carries the item pressed here, so it still applies to it when focus
			// moves during the delay.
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
				// Message 0 reads currentFocus without a null check; startKeyRepeat only sends it
				// while focus and its host are set.
				FocusManager.currentFocus.getView().setPressed(true);
			}
			// The focused item travels in msg.obj; with repeatDelay at 200, the release arrives
			// 200 ms after the press.
			sendMessageDelayed(obtainMessage(1, FocusManager.currentFocus), manager.repeatDelay);
			break;
		case 1:
			// If focus was cleared in the meantime, for example by unregistering its group,
			// neither the release nor the host callback happens.
			if (FocusManager.currentFocus == null) {
				break;
			}
			FocusItem pressed = (FocusItem) msg.obj;
			if (pressed.getView() instanceof J_ScrollableLinearLayout) {
				((J_ScrollableLinearLayout) pressed.getView())
						.releaseSelected();
				// The index reported to the host is read after the release call.
				pressed.getHost().onScroll(
						pressed.getView(),
						((J_ScrollableLinearLayout) pressed
								.getView()).getSelectedIndex());
			} else if (pressed.getView() instanceof J_ScrollableHorizontalScrollLayout) {
				((J_ScrollableHorizontalScrollLayout) pressed
						.getView()).releasePressed();

				pressed.getHost().onScroll(
						pressed.getView(),
						((J_ScrollableHorizontalScrollLayout) pressed
								.getView()).getSelectedIndex());
			}else if (pressed.getView() instanceof J_ScrollableFlowLayout) {
				((J_ScrollableFlowLayout) pressed
						.getView()).releasePressed();

				pressed.getHost().onScroll(
						pressed.getView(),
						((J_ScrollableFlowLayout) pressed
								.getView()).getSelectedIndex());
			}else if (pressed.getView() instanceof J_ScrollableLabelLayout) {
				((J_ScrollableLabelLayout) pressed
						.getView()).releaseSelected();
				pressed.getHost().onScroll(
						pressed.getView(),
						((J_ScrollableLabelLayout) pressed
								.getView()).getSelectedIndex());

			} else {
				pressed.getView().setPressed(false);
				pressed.getHost().onPressEnd(
						pressed.getView());
			}
			break;
		}

	}
}
