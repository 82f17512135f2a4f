/*
 * Implements SapiCallBack with an empty onEvent, so the code and result of the logout call never
 * reach the session or its handler.
 */
package unnamed;

import com.baidu.sapi2.SapiCallBack;

/**
 * Logout result; the account is cleared whatever it says, so it is dropped.
 */
public final class CodeCallback implements SapiCallBack {

    private LoginSession session;

    public CodeCallback(LoginSession session, byte unused) {
        this.session = session;
    }

    @Override
    public final void onEvent(int code, Object result) {
    }
}
