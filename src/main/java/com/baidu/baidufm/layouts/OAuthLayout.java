/*
 * Hosts a WebView that loads an authorization page and reports the outcome to a BundleCallback.
 * The first onLayout finds the WebView, attaches an OAuthWebViewClient built with this layout,
 * enables JavaScript and prepares a titleless progress dialog. It then loads the stored url.
 * setUrl can be called before or after binding: before, the url is only stored and is loaded at
 * binding. The client reaches the context, dialog and listener through the static accessors, and
 * the redirect URL is turned into a callback by handleAuthResult.
 */
package com.baidu.baidufm.layouts;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;

import unnamed.BundleCallback;
import unnamed.DpUtil;
import unnamed.OAuthWebViewClient;

public class OAuthLayout extends LinearLayout {
	
	private String url = "";
	private Context context;
	private WebView webView;
	private ProgressDialog progressDialog;
	/**
	 * Built with this layout so it can call back through the static accessors.
	 */
	private WebViewClient webViewClient = new OAuthWebViewClient(this);
	private BundleCallback listener;
	
	public OAuthLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setOAuthLayoutListener(BundleCallback listener) {
		this.listener = listener;
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Setup runs once. Later layout passes skip it.
		if (webView == null) {
			try {
				webView = (WebView) findViewById(R.id.webView);
				webView.setWebViewClient(webViewClient);
				webView.setHorizontalScrollBarEnabled(false);
				webView.setVerticalScrollBarEnabled(false);
				webView.getSettings().setJavaScriptEnabled(true);
				progressDialog = new ProgressDialog(getContext());
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.setMessage("Loading...");
				loadUrl();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		super.onLayout(changed, l, t, r, b);
	}

	public void setUrl(String url) {
		this.url = url;
		loadUrl();
	}

	private void loadUrl() {
		// Before binding, the url is only kept; onLayout loads it.
		if (webView != null)
			webView.loadUrl(url);
	}
	
	/**
	 * Reads the query parameters of the redirect URL. With neither error nor error_code present,
	 * onAuthorized gets the parameters. "access_denied" goes to onDenied and any other error to
	 * onFailure. A listener must be set before this runs.
	 */
	public static void handleAuthResult(OAuthLayout layout, WebView webView, String url) {
		Bundle params = DpUtil.parseUrlParams(url);
		String error = params.getString("error");
		String errorCode = params.getString("error_code");
		if (error == null && errorCode == null) {
			layout.listener.onAuthorized(params);
		} else if ("access_denied".equals(error))
			layout.listener.onDenied();
		else
			layout.listener.onFailure();
	}

    /**
     * Static accessors give the client and callback classes the layout's private state.
     */
    public static Context getLayoutContext(OAuthLayout layout) {
        return layout.context;
    }
    
    public static ProgressDialog getProgressDialog(OAuthLayout layout) {
        return layout.progressDialog;
    }
    
    public static BundleCallback getListener(OAuthLayout layout) {
        return layout.listener;
    }

}
