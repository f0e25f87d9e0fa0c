/*
 * Builds the home screen's five-tab row, registers it with FocusManager under the group name
 * "DesktopActivity", and swaps tab fragments inside one content container. A tab move calls
 * showTab, which creates one fragment per tab id the first time, caches it in tabFragments, and
 * tracks the visible one in shownFragment. focusFragment and requestFocus move focus between the
 * row and that fragment, and inFragment records which side holds it. AudioConfig.recording acts as
 * the login flag: refreshLoginState sets it from the saved token, and showTab reads it to leave
 * the three login-only tabs empty for a guest. onCreate must run initViews before setupFocus,
 * because the focus items wrap the tab views that initViews looks up.
 */
package com.cyvaza.tv.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.j_libs.http.ActionRouter;
import com.cyvaza.tv.R;
import com.cyvaza.tv.common.AudioConfig;
import com.cyvaza.tv.ui.fragment.mail.MailFragment;
import com.cyvaza.tv.ui.fragment.match.MatchFragment;
import com.cyvaza.tv.ui.fragment.search.SearchFragment;
import com.cyvaza.tv.ui.fragment.selfcenter.SelfCenterFragment;
import com.cyvaza.tv.ui.fragment.setting.SettingFragment;
import com.cyvaza.tv.utils.DateUtil;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.PrefsUtil;

import java.util.HashMap;

/**
 * The desktop (100000): a row of tabs over a content area that shows the focused tab's fragment.
 * DOWN from a tab hands focus into that fragment, whose UP from its top row comes back through
 * requestFocus(). The header shows the date and the time.
 */
public class DesktopActivity extends T_BaseActivity {

	/**
	 * Public tab views, looked up once in initViews; each one is also the view of a FocusItem in
	 * the desktop group, and its view id is the key used by showTab and tabFragments.
	 */
	public View matchTab;
	public View mailTab;
	public View searchTab;
	public View selfCenterTab;
	public View settingTab;
	TextView nameView;
	TextView versionView;

	/** The focused (shown) tab's view id. */
	int focusedTabId = -1;
	/** True while focus is inside the shown fragment rather than on its tab. */
	boolean inFragment = false;

	/**
	 * Holds one fragment per tab id, created on first show and then only hidden and shown, so
	 * revisiting a tab reuses the same instance. A guest's login-only tab has no entry until a
	 * showTab after login.
	 */
	private final HashMap<Integer, Fragment> tabFragments = new HashMap<Integer, Fragment>();
	/**
	 * The fragment now visible in desktop_content, or null when the focused tab is a guest's empty
	 * one; focusFragment and onResume both branch on that null.
	 */
	private Fragment shownFragment;
	/**
	 * Registered in onCreate for the minute tick and the login and logout actions, and
	 * unregistered in onDestroy.
	 */
	private final DesktopReceiver receiver = new DesktopReceiver(this);

	private void initViews() {
		matchTab = findViewById(R.id.tab_match);
		mailTab = findViewById(R.id.tab_mail);
		searchTab = findViewById(R.id.tab_search);
		selfCenterTab = findViewById(R.id.tab_self_center);
		settingTab = findViewById(R.id.tab_setting);
		// desktop_date and desktop_time must be TextViews in activity_desktop, as these casts
		// require.
		nameView = (TextView) findViewById(R.id.desktop_date);
		versionView = (TextView) findViewById(R.id.desktop_time);
		nameView.setText(DateUtil.getCurrentDate());
		versionView.setText(DateUtil.getCurrentTime());
	}

	private void setupFocus() {
		// FocusItem slots in FocusManager's order: up, down, left, right.
		FocusGroup group = new FocusGroup("DesktopActivity", new DesktopFocusListener(this),
				new FocusItem(matchTab, -1, -1, -1, R.id.tab_mail),
				new FocusItem(mailTab, -1, -1, R.id.tab_match, R.id.tab_search),
				new FocusItem(searchTab, -1, -1, R.id.tab_mail, R.id.tab_self_center),
				new FocusItem(selfCenterTab, -1, -1, R.id.tab_search, R.id.tab_setting),
				new FocusItem(settingTab, -1, -1, R.id.tab_self_center, -1));
		// Every up and down slot is -1 and the row ends at matchTab on the left and settingTab on
		// the right, so focus leaves the row only through the listener's key and press callbacks.
		// onDestroy unregisters the same group name.
		FocusManager.getInstance().register(group);
	}

	private void registerDesktopReceiver() {
		// The system minute tick plus the app's own login and logout actions.
		IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
		filter.addAction("com.cyvaza.tv.action.login");
		filter.addAction("com.cyvaza.tv.action.logout");
		// The overload with an export flag exists from API 33. RECEIVER_NOT_EXPORTED keeps other
		// apps' broadcasts out, while system broadcasts such as the time tick still arrive.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Shows the tab's fragment, creating it the first time; the others are hidden. The mail, search
	 * and self-center content needs a login: a guest's tab stays empty until he has logged in.
	 */
	void showTab(int tabId) {
		// Recorded first, even for a guest's empty tab, so requestFocus and a later onResume
		// return to this tab.
		focusedTabId = tabId;
		Fragment fragment = tabFragments.get(tabId);
		// Only the mail, search and self-center tabs are gated; match and setting get content
		// either way. Example: with AudioConfig.recording false, tab_mail gives guest true and
		// tab_setting gives false.
		boolean guest = !AudioConfig.recording
				&& (tabId == R.id.tab_mail || tabId == R.id.tab_search || tabId == R.id.tab_self_center);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The previous fragment is hidden unless the same tab is being shown again.
		if (shownFragment != null && shownFragment != fragment) {
			ft.hide(shownFragment);
		}
		// There are three outcomes. A logged-in user's first visit creates and adds the fragment,
		// and any cached fragment is shown whatever the login flag. A guest with nothing cached
		// gets nothing added, which leaves the container empty.
		if (fragment == null && !guest) {
			fragment = newTabFragment(tabId);
			tabFragments.put(tabId, fragment);
			ft.add(R.id.desktop_content, fragment);
		} else if (fragment != null) {
			ft.show(fragment);
		}
		// The commit is applied later, so focusFragment flushes it with executePendingTransactions
		// before it touches the fragment.
		ft.commit();
		// Null after a guest's empty tab; focusFragment turns that into the login route.
		shownFragment = fragment;
	}

	/**
	 * Any id not matched below, tab_match included, yields a MatchFragment.
	 */
	private Fragment newTabFragment(int tabId) {
		if (tabId == R.id.tab_mail) {
			return new MailFragment();
		} else if (tabId == R.id.tab_search) {
			return new SearchFragment();
		} else if (tabId == R.id.tab_self_center) {
			return new SelfCenterFragment();
		} else if (tabId == R.id.tab_setting) {
			return new SettingFragment();
		}
		return new MatchFragment();
	}

	/**
	 * Hands focus to the shown fragment, on its first item the first time; a guest's empty tab
	 * leads to the login screen (101000), as the match cards do.
	 */
	void focusFragment() {
		// No fragment means the focused tab is a guest's empty one, so DOWN or OK opens the login
		// screen instead of moving focus, and inFragment stays false.
		if (shownFragment == null) {
			ActionRouter.getInstance().route(this, Integer.valueOf(101000), null);
			return;
		}
		// Applies showTab's pending commit, so the fragment is attached and has its views before
		// its focus methods run.
		getSupportFragmentManager().executePendingTransactions();
		// Set before the fragment takes focus; requestFocus clears it, and onResume reads it to
		// decide where focus returns.
		inFragment = true;
		if (shownFragment instanceof MatchFragment) {
			MatchFragment fragment = (MatchFragment) shownFragment;
			// -1 means this fragment has never been focused, so its first item is seeded;
			// otherwise the last focused item is restored. The mail, self-center and setting
			// branches repeat this test.
			if (fragment.focusedId == -1) {
				fragment.focusedId = R.id.start_item;
			}
			fragment.refreshFocus();
		} else if (shownFragment instanceof MailFragment) {
			MailFragment fragment = (MailFragment) shownFragment;
			if (fragment.focusIndex == -1) {
				fragment.focusIndex = R.id.item_place_1;
			}
			fragment.highlightFocused();
		} else if (shownFragment instanceof SearchFragment) {
			SearchFragment fragment = (SearchFragment) shownFragment;
			// Unlike the other tabs, search is reset to its label layout on every entry, so it
			// never resumes at its last item.
			fragment.lastFocusId = R.id.a_search_fragment_label_layout_id;
			fragment.restoreFocus();
		} else if (shownFragment instanceof SelfCenterFragment) {
			SelfCenterFragment fragment = (SelfCenterFragment) shownFragment;
			if (fragment.focusedId == -1) {
				fragment.focusedId = R.id.rl_my_profile;
			}
			fragment.restoreFocus();
		} else if (shownFragment instanceof SettingFragment) {
			SettingFragment fragment = (SettingFragment) shownFragment;
			if (fragment.focusedId == -1) {
				fragment.focusedId = R.id.item_first;
			}
			fragment.refreshFocus();
		}
	}

	/**
	 * Focus back on the shown fragment's tab.
	 */
	public void requestFocus() {
		// Cleared first, so onResume after another screen puts focus back on the row and not in
		// the fragment.
		inFragment = false;
		// focusedTabId is -1 only before the first showTab, and onCreate always shows tab_match
		// before any resume, so a real tab id reaches the group here.
		FocusManager.getInstance().requestFocusById("DesktopActivity", focusedTabId);
	}

	/**
	 * The login gate that the screens read follows the saved token.
	 */
	void refreshLoginState() {
		// TextUtils.isEmpty treats null as empty, so a missing or empty token makes the user a
		// guest and any other token counts as logged in.
		AudioConfig.recording = !TextUtils.isEmpty(PrefsUtil.getToken());
	}

	/**
	 * Statistics label of a tab press.
	 */
	int tabEventLabel(int tabId) {
		// Any unknown id falls back to the match label, as newTabFragment falls back to
		// MatchFragment.
		if (tabId == R.id.tab_mail) {
			return R.string.t_statistics_desktop_mail;
		} else if (tabId == R.id.tab_search) {
			return R.string.t_statistics_desktop_search;
		} else if (tabId == R.id.tab_self_center) {
			return R.string.t_statistics_desktop_profile;
		} else if (tabId == R.id.tab_setting) {
			return R.string.t_statistics_desktop_setting;
		}
		return R.string.t_statistics_desktop_match;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_desktop);
		initViews();
		setupFocus();
		registerDesktopReceiver();
		// Computed before the first showTab, so the guest gate reads the saved token.
		refreshLoginState();
		// Starts on the match tab, which needs no login.
		showTab(R.id.tab_match);
		// showTab never paints tab backgrounds, so the starting tab gets the selected drawable
		// here; later moves are painted by DesktopFocusListener.onFocusChanged.
		matchTab.setBackgroundResource(R.drawable.home_tab_selected);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Another screen held the focus: it comes back to the tab, or into the fragment it was in.
		boolean wasInFragment = inFragment;
		if (shownFragment == null) {
			// Back from the login screen: the tab gets its content once he is logged in.
			showTab(focusedTabId);
		}
		// Focus always lands on the tab first; the fragment is entered again only if it held focus
		// before this screen was left.
		requestFocus();
		if (wasInFragment) {
			focusFragment();
		}
		DialogUtil.showMessage("DesktopActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onDestroy() {
		// The receiver and focus group are released before super.onDestroy, mirroring their
		// registration in onCreate.
		unregisterReceiver(receiver);
		FocusManager.getInstance().unregister("DesktopActivity");
		super.onDestroy();
	}
}
