package com.baidu.sapi2.model;

/**
 * Stand-in for the sign-in SDK's fill-username result (the SDK is not shipped here).
 */
public class FillUnameResponse {
    public String mBduss;
    public String mPtoken;
    public String mStoken;
}
