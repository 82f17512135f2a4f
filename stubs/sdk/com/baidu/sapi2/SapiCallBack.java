package com.baidu.sapi2;

/**
 * Stand-in for the sign-in SDK's result callback (the SDK is not shipped here). BusinessExecutor
 * calls it with the result code (0 = success) and the typed result.
 */
public interface SapiCallBack {
    void onEvent(int code, Object result);
}
