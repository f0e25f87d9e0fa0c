/*
 * Shows the sign-in screen. onCreate reads the stored user, inflates the layout, prefills the
 * saved credentials, sizes the panels from the screen and registers a focus group over the account
 * field, password field and login button. LoginFocusCallback handles presses on that group and
 * calls doLogin, which sends the request with LoginRequestCallback. The helper classes read and
 * write this activity's package-private fields (inputs, inputMethodManager, account, password,
 * focusedViewId), so initViews must set them before any callback runs.
 */
package com.cyvaza.tv.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvaza.focus.control.FocusManager;
import com.cyvaza.focus.control.view.FocusGroup;
import com.cyvaza.focus.control.view.FocusItem;
import com.cyvaza.tv.R;
import com.cyvaza.tv.T_Application;
import com.cyvaza.tv.data.beans.profile.UserProfile;
import com.cyvaza.tv.net.SignInInfoRequest;
import com.cyvaza.tv.ui.activity.T_BaseActivity;
import com.cyvaza.tv.utils.DialogUtil;
import com.cyvaza.tv.utils.LoadingHelper;
import com.cyvaza.tv.utils.PrefsUtil;
import com.cyvaza.tv.utils.ScreenUtils;

public class LoginActivity extends T_BaseActivity {
	
	private LinearLayout rootLayout;
	private LinearLayout leftPanel;
	private LinearLayout rightPanel;//二维码
	AutoCompleteTextView accountInput;//账号
	EditText passwordInput;//密码
	Button loginButton;
	private ImageView titleImage;//加载layout logo
	/**
	 * Text captured from the inputs by doLogin; LoginRequestCallback writes these into the profile
	 * it saves after a successful sign-in, so they must hold exactly what was sent.
	 */
	String account;
	String password;
	
	/**
	 * Set in initViews and shared with LoginEditorActionListener and LoginFocusCallback, which use
	 * it to hide the soft keyboard.
	 */
	InputMethodManager inputMethodManager;

	private ImageView qrImage;
	/**
	 * Id of the view that last gained focus or was pressed; -1 until initFocus sets it to the
	 * account field.
	 */
	int focusedViewId = -1;
	private UserProfile savedUser;
	private View.OnFocusChangeListener focusChangeListener = new LoginFocusChangeListener(this);

	/**
	 * 初始化
	 */
	private void initViews() {
		this.rootLayout = ((LinearLayout) findViewById(R.id.root_layout));
		this.leftPanel = ((LinearLayout) findViewById(R.id.left_panel));
		this.rightPanel = ((LinearLayout) findViewById(R.id.right_panel));
		this.accountInput = ((AutoCompleteTextView) findViewById(R.id.loginAccountEt));
		this.passwordInput = ((EditText) findViewById(R.id.loginPasswordEt));
		this.loginButton = ((Button) findViewById(R.id.loginBtn));
		this.qrImage = ((ImageView) findViewById(R.id.loginImgQr));
		titleImage= (ImageView) findViewById(R.id.loginImgLogo);
		// Prefill happens only when both name and password are non-empty; otherwise the inputs
		// keep the layout's contents.
		if (this.savedUser != null
				&& !TextUtils.isEmpty(this.savedUser.name)
				&& !TextUtils.isEmpty(this.savedUser.password)) {
				this.accountInput.setText(this.savedUser.name);
				this.passwordInput.setText(this.savedUser.password);
				this.accountInput.setSelection(this.accountInput.length());
		}
		this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		this.passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
		// The button can take key focus but not focus from a touch, so in touch mode a tap presses
		// it directly.
		this.loginButton.setFocusable(true);
		this.loginButton.setFocusableInTouchMode(false);
	}

	private void initFocus() {
		this.focusedViewId = R.id.loginAccountEt;
		// Links the three views through neighbour ids, with -1 meaning no neighbour: account
		// points to password, password to account and button, and the button back to password, so
		// key moves run along that order.
		FocusGroup loginGroup = new FocusGroup(LoginActivity.class.getSimpleName(), new LoginFocusCallback(this),
				new FocusItem(this.accountInput, -1, this.passwordInput.getId(), -1, -1),
				new FocusItem(this.passwordInput, this.accountInput.getId(), this.loginButton.getId(), -1, -1),
				new FocusItem(this.loginButton, this.passwordInput.getId(), -1, -1, -1));
		FocusManager.getInstance().register(loginGroup);
		// The group must be registered first, because the request looks it up under the same
		// simple-name key.
		FocusManager.getInstance().requestFocusById(LoginActivity.class.getSimpleName(), this.focusedViewId);
	}

	/**
	 * @Title: doLogin
	 * @Description: 登陆
	 */
	final void doLogin() {
		this.account = this.accountInput.getText().toString();
		this.password = this.passwordInput.getText().toString();
		// LoginRequestCallback dismisses this on every error and on every non-null result.
		LoadingHelper.showLoading(this);
		new SignInInfoRequest(new LoginRequestCallback(this)).login(this.account, this.password);
	}
	private void layoutViews() {
		int screenWidth = T_Application.screenWidth;
		int screenHeight = (int) (T_Application.screenHeight - getResources().getDimension(R.dimen.t_top_height));
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
		rootLayoutParams.addRule(RelativeLayout.BELOW, R.id.top);
		this.rootLayout.setLayoutParams(rootLayoutParams);
		// The left panel takes 10/16 of the width and the right panel 6/16. On a 1920 px screen
		// that is 1200 and 720, with left padding 300 and right padding 180.
		int leftPanelWidth = screenWidth * 10 / 16;
		LinearLayout.LayoutParams leftPanelParams = new LinearLayout.LayoutParams(leftPanelWidth, screenHeight);
		this.leftPanel.setLayoutParams(leftPanelParams);
		int l = leftPanelWidth * 5 / 20;
		int r = leftPanelWidth * 3 / 20;
		this.leftPanel.setPadding(l, 0, r, 0);
		int rightPanelWidth = screenWidth * 6 / 16;
		LinearLayout.LayoutParams rightPanelParams = new LinearLayout.LayoutParams(rightPanelWidth, screenHeight);
		this.rightPanel.setLayoutParams(rightPanelParams);

		// The logo and the inputs are 12/20 of the left panel wide and a fifth of that high: 720
		// by 144 for a 1200 px panel.
		int w = leftPanelWidth * 12 / 20;
		int h = w * 1 / 5;
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(w, h);
		logoParams.setMargins(0, ScreenUtils.dpToPx(30.0F), 0, 0);
		this.titleImage.setLayoutParams(logoParams);
		this.titleImage.setPadding(ScreenUtils.dpToPx(75.0F),0, 0, 0);
		int inputW = leftPanelWidth * 12 / 20;
		int inputH = inputW * 1 / 5;
		LinearLayout.LayoutParams accountInputParams = new LinearLayout.LayoutParams(inputW, inputH);
		// The negative top margin pulls the account field 20 dp up toward the logo.
		accountInputParams.setMargins(0, -ScreenUtils.dpToPx(20.0F), 0, 0);
		this.accountInput.setLayoutParams(accountInputParams);
		LinearLayout.LayoutParams passwordInputParams = new LinearLayout.LayoutParams(inputW, inputH);
		this.passwordInput.setLayoutParams(passwordInputParams);
		LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(inputW, inputH);
		loginButtonParams.setMargins(0, ScreenUtils.dpToPx(10.0F), 0, 0);
		this.loginButton.setLayoutParams(loginButtonParams);
		// The QR image is a square half the right panel wide: 360 px for a 720 px panel.
		int size = rightPanelWidth * 1 / 2;
		LinearLayout.LayoutParams qrImageParams = new LinearLayout.LayoutParams(size, size);
		this.qrImage.setLayoutParams(qrImageParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is read before setContentView because initViews uses it to prefill the inputs.
		this.savedUser = PrefsUtil.getLoginUser();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_activity_login);
		initViews();
		layoutViews();
		initFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FocusManager.getInstance().unregister(LoginActivity.class.getSimpleName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		DialogUtil.showLoading();
	}

	@Override
	protected void onResume() {
		super.onResume();
		DialogUtil.showMessage(LoginActivity.class.getSimpleName());
	}
	
}
