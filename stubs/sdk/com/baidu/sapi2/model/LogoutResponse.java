package com.baidu.sapi2.model;

/**
 * Stand-in for the sign-in SDK's logout result (the SDK is not shipped here).
 */
public class LogoutResponse {
    public String mUid;
    public String mBduss;
    public String mUsername;
}
