/*
 * Holds what one login screen needs across calls: the view to report to, the last vcodestr and
 * three SAPI callbacks. loginView and the callbacks are set from outside after construction.
 * handleMessage uses loginView without a null check, so it must be set before any result arrives.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.sapi2.SapiCallBack;
import com.baidu.sapi2.SapiHelper;

/**
 * One sign-in screen's state. Results of the sign-in calls may come on any thread, so the
 * callbacks post them to handler, which hands them to loginView on the main thread: what 0 is the
 * account, 1 an error with its code in arg1, 2 the verify-code request, 3 the verify image.
 */
public final class LoginSession implements Handler.Callback {

    public ResultListener loginView;
    // vcodestr of the verify code the service asked for last
    public String vcodeStr = "";
    public String statusText = "";

    public SapiCallBack loginCallback;
    public SapiCallBack verifyImageCallback;
    public SapiCallBack logoutCallback;

    /**
     * The handler uses the main looper whichever thread builds the session, and this object is its
     * Callback.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public LoginSession(Context context) {
        // The helper is a singleton, and it is initialised again for every new session.
        SapiHelper.getInstance().init(context);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                loginView.onLoginSuccess((UserAccount) msg.obj);
                break;
            case 1:
                // The shown text ends with the numeric code, so code 4 gives the text followed by
                // 4.
                loginView.onError(msg.arg1, "登录失败, 错误码 " + msg.arg1);
                break;
            case 2:
                loginView.onNeedVCode(true);
                break;
            case 3:
                loginView.onVerifyCodeImage((Bitmap) msg.obj);
                break;
        }
        // Returning true marks every message as handled; unknown what values are ignored.
        return true;
    }
}
