package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.baidufm.activities.OAuthActivity;

public final class WeiboOAuthHandler implements PlayerCallback {

    private Context context;
    private ItemCallback callback;

    public WeiboOAuthHandler(Context context, ItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onComplete() {

        Intent intent = new Intent(context, OAuthActivity.class);
        intent.putExtra("url", "https://open.weibo.cn/oauth2/authorize?client_id=YOUR_WEIBO_APP_KEY&response_type=token&redirect_uri=http://radio.example&display=mobile");
        ((Activity) context).startActivityForResult(intent, 1);

    }

    @Override
    public final void onMessage(String msg) {
        callback.onError();
    }

    @Override
    public final String getTag() {
        return "weibo";
    }

    @Override
    public final void onMessageWithData(String msg, Bundle data) {

        String access_token = data.getString("access_token");
        String expires_in = data.getString("expires_in");

        ExpiringToken accessToken = new ExpiringToken();
        accessToken.token = access_token;

        if (expires_in != null && !expires_in.equals("0")) {
            long startTime = System.currentTimeMillis();
            accessToken.expireTime = startTime + (Long.parseLong(expires_in) * 1000);
        }

        callback.onToken(accessToken);

    }
}
