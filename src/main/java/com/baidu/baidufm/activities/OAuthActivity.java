/*
 * Hosts the OAuth web login. All WebView cookies are removed before the layout is set up, and then
 * OAuthLayout receives the listener and the "url" extra from the launching intent. Backing out
 * reports RESULT_CANCELED with the result "cancel".
 */
package com.baidu.baidufm.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.OAuthLayout;

import unnamed.BundleCallback;
import unnamed.OAuthResultCallback;

public class OAuthActivity extends TitleActivity {

	private OAuthLayout oauthLayout;

	private BundleCallback oauthListener = new OAuthResultCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().removeAllCookie();
		setContentView(R.layout.oauth);
		bindViews();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("result", "cancel");
		// getParent is non-null when this activity is embedded in another one, and in that case
		// the result must be set on the parent so that it reaches the caller.
		if (this.getParent() == null) {
			setResult(Activity.RESULT_CANCELED, intent);
		} else {
			this.getParent().setResult(Activity.RESULT_CANCELED, intent);
		}
		finish();
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		setTitleResId(R.string.oauth_binding);
		setButtonTexts(R.string.back, R.string.back);
		setButtonVisibility(View.VISIBLE, View.GONE);
		oauthLayout = (OAuthLayout) findViewById(R.id.oauthLayout);
		oauthLayout.setOAuthLayoutListener(oauthListener);
		oauthLayout.setUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}
}
