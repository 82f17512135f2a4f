/*
 * Exercises linking a Weibo account from the settings list: the binding page opens an OAuth web
 * page, and the redirect hands a token back to the service and its preferences. Tests then check
 * the token against the service, the stored settings and the server log, revoke it through the
 * settings row, and leave the OAuth page every other way to show that nothing is stored.
 */
package com.baidu.baidufm.activities;

import static com.baidu.baidufm.Steps.*;
import static com.baidu.baidufm.activities.AcctSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BindingActivityTest extends AppTest {
    /**
     * Taps the Weibo button and checks that the OAuth page loaded the authorize URL before
     * returning its WebView.
     */
    private static WebView authorizePage() throws Exception {
        Device.top().findViewById(R.id.btnWeibo).performClick();
        WebView page = await(OAuthActivity.class).findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://open.weibo.cn/oauth2/authorize?"));
        return page;
    }

    private static String bind() throws Exception {
        play();
        tapSetting("binding");
        await(BindingActivity.class);
        // Device.followRedirect receives the page; the app then returns to the binding page and
        // stores the result.
        Device.followRedirect(authorizePage());
        await(BindingActivity.class);
        // The stored screen name is the last thing to appear, so waiting on it means the token is
        // stored too.
        assertTrue(Device.waitFor(() -> setting("oauth_weibo_user").equals("听歌的小鹿"), 10000));
        return setting("oauth_weibo_token");
    }

    @Test
    public void bindingStoresTheWeiboTokenAndScreenName() throws Exception {
        String token = bind();
        assertTrue(service().getOAuthToken("weibo").isValid());
        assertEquals(token, service().getOAuthToken("weibo").token);
        // The server log records each token's state under its value: "valid" now, "revoked" after
        // unbinding.
        assertEquals("valid", serverLog().getJSONObject("weibo_tokens").getString(token));
        long expires = Long.parseLong(setting("oauth_weibo_expiresTime"));
        assertTrue(expires > System.currentTimeMillis());
        // The toast text is rebuilt from the stored expiry with the same pattern, so the check
        // holds only if both use the same clock zone.
        assertTrue(ShadowToast.showedToast("成功绑定weibo帐号, 有效期至"
                + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(expires))));
        Device.top().findViewById(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        // Once bound, the row is keyed "weibo_binding" and offers to unbind.
        assertTrue(Device.waitFor(() -> "取消绑定微博帐号".equals(settingsText("weibo_binding")), 5000));
    }

    @Test
    public void unbindingRevokesTheToken() throws Exception {
        String token = bind();
        Device.top().onBackPressed();
        assertTrue(Device.waitFor(() -> "取消绑定微博帐号".equals(settingsText("weibo_binding")), 5000));
        // Unbinding invalidates the token in the service at once, while the server's revoke is
        // awaited below.
        tapSetting("weibo_binding");
        assertFalse(service().getOAuthToken("weibo").isValid());
        assertTrue(Device.waitFor(() -> {
            try {
                return serverLog().getJSONObject("weibo_tokens").getString(token).equals("revoked");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // With no binding, the row goes back to the key "binding".
        assertTrue(Device.waitFor(() -> "绑定微博帐号".equals(settingsText("binding")), 5000));
    }

    @Test
    public void theOAuthPageShowsLoadingAndADenialAnErrorOrBackStoreNoToken() throws Exception {
        play();
        tapSetting("binding");
        await(BindingActivity.class);
        WebView page = authorizePage();
        WebViewClient client = shadowOf(page).getWebViewClient();
        // Calls the client's callbacks directly: a page start shows the loading dialog and a
        // finish hides it.
        client.onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // An error redirect is taken over by the client and returns to the binding page.
        assertTrue(client.shouldOverrideUrlLoading(page, "http://radio.example?error=access_denied&error_code=21330"));
        await(BindingActivity.class);
        page = authorizePage();
        // A load error with code -2 also returns to the binding page; the left button and finish()
        // are tried next.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", shadowOf(page).getLastLoadedUrl());
        await(BindingActivity.class);
        authorizePage();
        Device.top().findViewById(R.id.btnLeft).performClick();
        await(BindingActivity.class);
        authorizePage();
        Device.top().finish();
        await(BindingActivity.class);
        assertFalse(service().getOAuthToken("weibo").isValid());
        // After all four exits no token was stored.
        assertEquals("", setting("oauth_weibo_token"));
        Device.top().findViewById(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
    }
}
