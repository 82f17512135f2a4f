/*
 * Login screen without a window title. It passes form events from LoginLayout to formListener and
 * leaves the login work to a LoginSession, whose loginView is resultListener. MainService is bound
 * on resume through DpUtil and unbound on pause. The static accessors expose the service, session
 * and layout to outside code. The right button fires an ACTION_VIEW intent for a registration
 * page.
 */
package com.baidu.baidufm.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.LoginLayout;
import com.baidu.baidufm.services.MainService;

import unnamed.DpUtil;
import unnamed.LoginCallback;
import unnamed.LoginServiceConnection;
import unnamed.LoginSession;
import unnamed.LoginViewCallback;
import unnamed.ResultListener;
import unnamed.LoginFormListener;

public class LoginActivity extends TitleActivity {

	private MainService service;
	private LoginLayout loginLayout;

	private ServiceConnection connection = new LoginServiceConnection(this, (byte) 0);
	private LoginFormListener formListener = new LoginCallback(this);
	private LoginSession loginSession;

	public static void setService(LoginActivity login, MainService service) {
		login.service = service;
	}

	public static MainService getService(LoginActivity login) {
		return login.service;
	}

	public static LoginSession getLoginSession(LoginActivity login) {
		return login.loginSession;
	}

	public static LoginLayout getLoginLayout(LoginActivity login) {
		return login.loginLayout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because requesting a window feature after content has
		// been added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);
		bindViews();
		loginSession = new LoginSession(this);
		// resultListener is a field initializer, so it is already set when onCreate runs.
		loginSession.loginView = resultListener;
	}

	@Override
	protected void onResume() {
		DpUtil.bindMainService(this, connection);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Any exception from unbindService is only printed, so pause still reaches super.onPause.
		// The service field is left as it is.
		try {
			if (service != null) {
				unbindService(connection);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		setTitleResId(R.string.login);
		setButtonTexts(R.string.back, R.string.register);
		setButtonVisibility(View.VISIBLE, View.VISIBLE);
		loginLayout = (LoginLayout) findViewById(R.id.loginLayout);
		loginLayout.setLoginLayoutListener(formListener);
	}

	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}

	@Override
	protected final void onRightClick() {
		startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
				.parse("http://wappass.example/passport/?reg&tpl=wimn&ssid"
						+ "=0&from=0&bd_page_type=1&type=2")));
		// Slides the new screen in from the left.
		overridePendingTransition(R.anim.pull_left_in, R.anim.pull_left_out);
	}

	private ResultListener resultListener = new LoginViewCallback(this);

}
