/*
 * Runs the Weibo OAuth token flow. authorize opens OAuthActivity on the authorize page.
 * onAuthorized turns the returned parameters into an ExpiringToken for the ItemCallback, and
 * onAuthFailed reports an error to the same callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.baidu.baidufm.activities.OAuthActivity;

public final class WeiboOAuthHandler implements PlayerCallback {

    private Context context;
    private ItemCallback callback;

    public WeiboOAuthHandler(Context context, ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void authorize() {

        Intent intent = new Intent(context, OAuthActivity.class);
        // The context is cast to Activity next, so this handler must be built with an Activity;
        // the result comes back under request code 1.
        intent.putExtra("url", "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=token&redirect_uri=http://radio.example&display=mobile");
        ((Activity) context).startActivityForResult(intent, 1);

    }

    @Override
    public final void onAuthFailed(String result) {
        callback.onError();
    }

    @Override
    public final String getPlatform() {
        return "weibo";
    }

    @Override
    public final void onAuthorized(String result, Bundle params) {

        String accessToken = params.getString("access_token");
        String expiresIn = params.getString("expires_in");

        ExpiringToken token = new ExpiringToken();
        token.token = accessToken;

        // expires_in is in seconds; for example, "3600" sets expireTime to now plus 3,600,000 ms.
        // A missing or "0" value leaves expireTime unset, and non-numeric text throws
        // NumberFormatException.
        if (expiresIn != null && !expiresIn.equals("0")) {
            long now = System.currentTimeMillis();
            token.expireTime = now + (Long.parseLong(expiresIn) * DateUtils.SECOND_IN_MILLIS);
        }

        callback.onToken(token);

    }
}
