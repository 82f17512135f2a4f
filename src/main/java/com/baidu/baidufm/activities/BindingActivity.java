/*
 * Links a third-party account through OAuth and hands the resulting token to MainService. The
 * service is bound on resume when none is held and unbound on pause. Outside code fills the
 * service and token fields through setService and setPendingToken. startBinding picks a handler
 * and starts authorization, and the activity result is forwarded to that handler. completeBinding
 * stores the pending token under the handler's platform once both a service and a token are
 * present.
 */
package com.baidu.baidufm.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.BindingLayout;
import com.baidu.baidufm.services.MainService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BindingCallback;
import unnamed.BindingServiceConnection;
import unnamed.BindingTokenCallback;
import unnamed.ExpiringToken;
import unnamed.ItemCallback;
import unnamed.PlayerCallback;
import unnamed.TextCallback;
import unnamed.WeiboOAuthHandler;

public class BindingActivity extends TitleActivity {

	private Intent intent;
	private MainService service;
	private BindingLayout bindingLayout;
	private ServiceConnection connection = new BindingServiceConnection(this, (byte) 0);
	private PlayerCallback oauthHandler = null;
	/**
	 * Token waiting to be stored: startBinding clears it, setPendingToken sets it, and
	 * completeBinding acts only while it is non-null.
	 */
	private ExpiringToken pendingToken = null;

	public static void setService(BindingActivity binding, MainService service) {
		binding.service = service;
	}

	public static void setPendingToken(BindingActivity binding,
			ExpiringToken token) {
		binding.pendingToken = token;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.binding);
		bindViews();
		bindingLayout = (BindingLayout) findViewById(R.id.bindingLayout);
		bindingLayout.setBindingLayoutListener(layoutListener);
	}

	@Override
	protected void onResume() {
		// Binding only when no service is held avoids a second bind, and onPause clears the
		// service so that the next resume binds again.
		if (service == null) {
			intent = new Intent(this, MainService.class);
			bindService(intent, connection, Context.BIND_AUTO_CREATE);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (service != null) {
			unbindService(connection);
			service = null;
		}
		super.onPause();
	}

	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
		// Replaces the default exit transition with the slide-to-right animations.
		overridePendingTransition(R.anim.pull_right_in, R.anim.pull_right_out);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that carries an "extra" bundle counts as authorized, and both its "result"
		// string and the bundle go to the handler. Anything else, including a null intent, is
		// reported as a failure, passing the "result" string when there is one. The request and
		// result codes are not consulted.
		if (data != null && data.getBundleExtra("extra") != null) {
			oauthHandler.onAuthorized(
					data.getStringExtra("result"),
					data.getBundleExtra("extra"));
		} else {
			oauthHandler.onAuthFailed(data != null ? data.getStringExtra("result") : null);
		}
	}

	/**
	 * 挂载提供分享的服务
	 * 
	 * @param serviceName
	 *            分享服务名
	 * 
	 */
	public static void startBinding(BindingActivity binding,
			final String serviceName) {
		// Only "weibo" creates a new handler; any other name reuses whatever `oauthHandler`
		// already holds.
		if (serviceName.equals("weibo")) {

			binding.oauthHandler = new WeiboOAuthHandler(binding, binding.tokenCallback);
		}
		if (binding.oauthHandler != null) {
			binding.oauthHandler.authorize();
			// Drop the previous token so completeBinding does nothing until a new one is set.
			binding.pendingToken = null;
		}
	}

	private ItemCallback tokenCallback = new BindingCallback(this);

	private TextCallback layoutListener = new BindingTokenCallback(this);

	/**
	 * Does nothing unless a service is bound and a token is pending. The token is not cleared
	 * here, so a second call stores the same token again.
	 */
	public static void completeBinding(BindingActivity binding) {
		if (binding.service != null && binding.pendingToken != null) {
			// Date reads expireTime as milliseconds since the epoch, and it is formatted in the
			// device's default time zone with US locale rules.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy/MM/dd HH:mm:ss", Locale.US);
			String dateString = sdf.format(new Date(
					binding.pendingToken.expireTime));
			Toast.makeText(
					binding,
					"成功绑定"+binding.oauthHandler.getPlatform()+"帐号, 有效期至"+dateString,
					Toast.LENGTH_LONG).show();
			// The token is stored under the current handler's platform.
			binding.service.setOAuthToken(binding.oauthHandler.getPlatform(), binding.pendingToken);
		}

	}

}
