/*
 * A SAPI login callback that turns the result into LoginSession handler messages, so the view
 * receives everything on the main thread.
 */
package unnamed;

import com.baidu.sapi2.SapiCallBack;
import com.baidu.sapi2.model.LoginResponse;

/**
 * Login result: a verify-code request shows the code row, code 0 is the signed-in account and any
 * other code an error.
 */
final class LoginResultCallback implements SapiCallBack {

    private LoginSession session;

    LoginResultCallback(LoginSession session) {
        this.session = session;
    }

    @Override
    public final void onEvent(int code, Object result) {
        // The cast comes before any check, so a result that is not a LoginResponse throws here.
        LoginResponse response = (LoginResponse) result;
        if (response != null && response.mNeedVerifyCode) {
            // Set before the code row shows, because showing it loads the image for this string.
            session.vcodeStr = response.mVcodeStr;
            session.handler.sendEmptyMessage(2);
        }
        // This runs after the verify-code message as well. With a non-zero code, the view receives
        // message 2 and then message 1.
        if (code == 0 && response != null) {
            // The fields are copied one by one into a UserAccount, the object that message 0
            // carries.
            UserAccount account = new UserAccount();
            account.username = response.mUsername;
            account.uid = response.mUid;
            account.email = response.mEmail;
            account.bduss = response.mBduss;
            account.ptoken = response.mPtoken;
            account.stoken = response.mStoken;
            session.handler.obtainMessage(0, account).sendToTarget();
        } else {
            // A null response with code 0 still reports an error, with 0 in arg1.
            session.handler.obtainMessage(1, code, 0, null).sendToTarget();
        }
    }
}
