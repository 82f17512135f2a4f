/*
 * Drives the OAuth login page's WebView. Each ordinary page load shows the layout's progress
 * dialog until the page finishes or fails. Any navigation to a URL beginning with REDIRECT_URI is
 * kept out of the WebView and given to OAuthLayout.handleAuthResult. The redirect is caught both
 * in shouldOverrideUrlLoading and in onPageStarted, so it is handled whichever callback sees it
 * first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.baidufm.layouts.OAuthLayout;

/**
 * Shows the layout's progress dialog while a page loads and hands the redirect to the redirect URI
 * (the token in its fragment, or an error) to OAuthLayout.handleAuthResult.
 */
public final class OAuthWebViewClient extends WebViewClient {

    // redirect_uri of the authorize URL in WeiboOAuthHandler
    private static final String REDIRECT_URI = "http://radio.example";

    private OAuthLayout layout;

    public OAuthWebViewClient(OAuthLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(REDIRECT_URI)) {
            OAuthLayout.handleAuthResult(layout, view, url);
            // Returning true keeps the WebView from loading the redirect itself.
            return true;
        }
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.startsWith(REDIRECT_URI)) {
            // Stops the load before handing it over, and returns before the dialog would be shown,
            // so a redirect never shows the progress dialog.
            view.stopLoading();
            OAuthLayout.handleAuthResult(layout, view, url);
            return;
        }
        OAuthLayout.getProgressDialog(layout).show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        OAuthLayout.getProgressDialog(layout).dismiss();
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        OAuthLayout.getProgressDialog(layout).dismiss();
        OAuthLayout.getListener(layout).onFailure();
    }

}
