package com.baidu.sapi2.model;

/**
 * Stand-in for the sign-in SDK's phone registration result (the SDK is not shipped here).
 */
public class PhoneRegResponse {
    public String mBduss;
    public String mPtoken;
    public String mStoken;
}
