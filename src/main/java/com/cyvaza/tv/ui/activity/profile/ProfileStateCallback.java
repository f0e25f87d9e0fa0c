/*
 * When the send finishes, clears isFollowing and leaves the follow button disabled in its selected
 * state.
 */
package com.cyvaza.tv.ui.activity.profile;

import com.cyvaza.tv.utils.SendCallback;

class ProfileStateCallback implements SendCallback {
	final ProfileActivity activity;

	ProfileStateCallback(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinished() {
		activity.isFollowing = false;
		activity.followButton.setEnabled(false);
		activity.followButton.setSelected(true);
	}
}
