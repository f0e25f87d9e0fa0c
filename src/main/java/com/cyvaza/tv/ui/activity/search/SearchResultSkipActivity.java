/*
 * Shows a two-panel screen whose label depends on the "from" extra, and FocusManager moves focus
 * between the two panels. onCreate reads the extra, binds and sizes the views, and registers the
 * focus group with focus starting on the left panel. onResume returns focus to the panel recorded
 * in focusId, and onDestroy unregisters the group.
 */
package com.cyvaza.tv.ui.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DialogUtil;

public class SearchResultSkipActivity extends T_BaseActivity {

	private String sourceFrom;

	private LinearLayout containerLayout;
	private LinearLayout leftPanel;
	private LinearLayout rightPanel;
	private ImageView iconView;
	private TextView labelView;

	/** 焦点所在控件，用于返回时恢复 */
	int focusId = -1;

	private void bindViews() {
		containerLayout = (LinearLayout) findViewById(R.id.containerLayout);
		leftPanel = (LinearLayout) findViewById(R.id.left_panel);
		rightPanel = (LinearLayout) findViewById(R.id.right_panel);
		iconView = (ImageView) findViewById(R.id.img);
		labelView = (TextView) findViewById(R.id.text);

		// The keyword label is used only when "from" equals the key_search string. A missing extra
		// leaves sourceFrom null, and equals then returns false, so the other label is chosen.
		if (getResources().getString(R.string.key_search).equals(sourceFrom)) {
			labelView.setText(getResources().getString(R.string.by_keyword));
		} else {
			labelView.setText(getResources().getString(R.string.lable_select));
		}
	}

	private void layoutViews() {
		int width = T_Application.screenWidth;
		int height = (int) (T_Application.screenHeight - getResources().getDimension(
				R.dimen.footer_height));

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, height);
		containerLayout.setLayoutParams(linearParams);

		// Each panel takes half the screen width and the full height above the footer.
		linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 8 / 16, height);
		leftPanel.setLayoutParams(linearParams);

		linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 8 / 16, height);
		rightPanel.setLayoutParams(linearParams);

		// The icon is a square a quarter of the screen width; on a 1920 px screen that is 480 px.
		linearParams = new LinearLayout.LayoutParams(T_Application.screenWidth * 8 / 16 * 1 / 2,
				T_Application.screenWidth * 8 / 16 * 1 / 2);
		iconView.setLayoutParams(linearParams);
	}

	private void registerFocus() {
		// Focus starts on the left panel, and the group key must match the one used by saveFocus
		// and onDestroy.
		focusId = R.id.left_panel;
		FocusGroup group = new FocusGroup("SearchResultSkipActivity",
				new SearchResultSkipFocusListener(this), new FocusItem(leftPanel, -1, -1, -1, -1),
				new FocusItem(rightPanel, -1, -1, -1, -1));
		FocusManager.getInstance().register(group);
	}

	/** 让 focusId 所指控件获得焦点 */
	public void saveFocus() {
		FocusManager.getInstance().requestFocusById("SearchResultSkipActivity",
				focusId);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		// The extra is read before bindViews, which chooses the label from it.
		Intent intent = getIntent();
		sourceFrom = intent.getStringExtra("from");
		super.onCreate(icicle);
		setContentView(R.layout.activity_search_skip);
		bindViews();
		layoutViews();
		registerFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FocusManager.getInstance().unregister("SearchResultSkipActivity");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returns focus to the panel whose id is in focusId each time the screen comes back.
		saveFocus();
		DialogUtil.showMessage("SearchResultSkipActivity");
	}
}
