package com.baidu.sapi2;

import android.content.Context;

/**
 * Stand-in for the sign-in SDK's entry point (the SDK is not shipped here): a singleton over
 * BusinessExecutor, whose native side is the stand-in library libsapi.so (stubs/jni/sapi.c).
 */
public final class SapiHelper {
    // The stand-in's own product line, app id and key; no real service is reached with them.
    private static final String TPL = "wimn";
    private static final String APP_ID = "1";
    private static final String SIGN_KEY = "stand-in";

    private static SapiHelper instance;

    private BusinessExecutor executor = new BusinessExecutor();

    static {
        System.loadLibrary("sapi");
    }

    private SapiHelper() {
    }

    public static synchronized SapiHelper getInstance() {
        if (instance == null) {
            instance = new SapiHelper();
        }
        return instance;
    }

    /**
     * BusinessExecutor runs the native init only once, until destroy.
     */
    public boolean init(Context context) {
        return executor.initial(context.getApplicationContext(), 0, TPL, APP_ID, SIGN_KEY);
    }

    public boolean login(SapiCallBack callback, boolean isPhone, String account, String password, String vcodeStr, String verifyCode) {
        return executor.login(callback, isPhone, account, password, vcodeStr, verifyCode);
    }

    public boolean getVerifyImg(SapiCallBack callback, String vcodeStr) {
        return executor.getVerifyImg(callback, vcodeStr);
    }

    public boolean logout(SapiCallBack callback, String bduss, String ptoken, String stoken) {
        return executor.logout(callback, bduss, ptoken, stoken);
    }

    public void destroy() {
        executor.destroy();
    }
}
