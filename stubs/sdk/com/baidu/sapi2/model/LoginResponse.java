package com.baidu.sapi2.model;

/**
 * Stand-in for the sign-in SDK's login result (the SDK is not shipped here).
 */
public class LoginResponse {
    public boolean mNeedVerifyCode;
    public String mVcodeStr;
    public String mUsername;
    public String mUid;
    public String mEmail;
    public int mWeakPass;
    public String mBduss;
    public String mPtoken;
    public String mStoken;
    public String mAuth;
}
