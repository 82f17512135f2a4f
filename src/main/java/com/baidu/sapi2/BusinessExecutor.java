/*
 * Bridges an account SDK's Java API to native code. Each request method forwards its arguments,
 * plus a SapiCallBack, to one native method. Results come back through onNativeCallBack, whose
 * type number picks a handler. The handler parses the JSON text into a response object or string
 * and calls callback.onEvent. initial must succeed first, because setCryptType, setTimeout and
 * updateProxyName do nothing while mInit is false. destroy clears the configuration and resets
 * mInit. Only initial and destroy are synchronized.
 */
package com.baidu.sapi2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import com.baidu.sapi2.model.FillUnameResponse;
import com.baidu.sapi2.model.LoginResponse;
import com.baidu.sapi2.model.LogoutResponse;
import com.baidu.sapi2.model.PhoneRegResponse;
import com.baidu.sapi2.model.SuggestNameResponse;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class BusinessExecutor {
    private String mTpl = null;
    private String mAppId = null;
    private String mImei = null;
    private String mSignKey = null;
    private String mCertDir = null;
    /**
     * Holds only 0, 1 or 2; initial turns any other value into 0.
     */
    private int mEnvType = 0;
    /**
     * Starts at 1. setCryptType stores 3 when asked for 3, and 1 for every other value.
     */
    private int mCryptType = 1;
    /**
     * Starts at 15000. It changes only through setTimeout with a positive value after init.
     */
    private int mTimeout = 15000;
    /**
     * True only after nativeInit has reported success. It gates the setters, the proxy update and
     * repeated native initialization.
     */
    private boolean mInit = false;
    private Context mContext = null;

    BusinessExecutor() {
        // No effect (null callback); the only Java call of the method that native code calls by name.
        onNativeCallBack(0, -1, null, null);
    }

    /**
     * Returns false and changes nothing when context is null or any of tpl, appId or signKey fails
     * Utils.isValid. Otherwise the Java fields are stored on every call. nativeInit runs only
     * while mInit is false, and its result is returned. A repeat call after success refreshes the
     * fields and returns true without reinitializing native code.
     */
    synchronized boolean initial(Context context, int envType, String tpl, String appId, String signKey) {
        boolean valid = true;
        if ((context == null) || (!Utils.isValid(tpl)) || (!Utils.isValid(appId)) || (!Utils.isValid(signKey))) {
            valid = false;
        } else {
            if ((envType == 0) || (envType == 2) || (envType == 1)) {
                mEnvType = envType;
            } else {
                mEnvType = 0;
            }
            mContext = context;
            mTpl = tpl;
            mAppId = appId;
            mSignKey = signKey;
            // Spaces are stripped from the IMEI. When it is invalid, the fixed fallback "000000"
            // is used, so native init always gets a value.
            String imei = Utils.getIMEI(mContext);

            if (Utils.isValid(imei)) {
                mImei = imei.replace(" ", "");
            } else {
                mImei = "000000";
            } 

            File filesDir = mContext.getFilesDir();
            // The certificate directory is the app's private files directory with a trailing
            // slash, ready for a file name to be appended.
            mCertDir = filesDir.getAbsolutePath() + "/";

            if (!mInit) {
                // updateProxyName must come after mInit is assigned, since it returns at once
                // while mInit is false.
                mInit = nativeInit(mEnvType, mImei, mTpl, mAppId, mSignKey, mCertDir);
                updateProxyName();
                return mInit;
            }
        }

        return valid;
    }

    /**
     * Resets mInit so that a later initial calls nativeInit again. mImei, mContext, mEnvType,
     * mCryptType and mTimeout keep their values.
     */
    synchronized void destroy() {
        nativeDestroy();
        mTpl = null;
        mAppId = null;
        mSignKey = null;
        mCertDir = null;
        mInit = false;
    }

    boolean cancelRequest() {
        return nativeCancelRequest();
    }

    /**
     * Ignored before init. For example, asking for 2 sends 1 to native code, and only 3 is passed
     * through as 3.
     */
    void setCryptType(int cryptType) {
        if (mInit) {
            if (cryptType == 3) {
                mCryptType = 3;
            } else {
                mCryptType = 1;
            }
            nativeSetCryptType(mCryptType);
        }
    }

    /**
     * Ignored before init and for zero or negative values, so the previous timeout stays.
     */
    void setTimeout(int timeout) {
        if ((mInit) && (timeout > 0)) {
            mTimeout = timeout;
            nativeSetTimeout(mTimeout);
        }
    }

    /**
     * Picks a proxy from the active network's extra info, lowercased. Two groups of prefixes set
     * fixed proxy hosts, and a third group returns without any proxy call. Any other name falls
     * back to the system default proxy host, which is used only when it matches one of those two
     * hosts. All exceptions are swallowed. No branch clears a proxy set earlier.
     */
    void updateProxyName() {
        if (mInit && mContext != null)
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if ((networkInfo != null) && (networkInfo.getExtraInfo() != null)) {
                    String apn = networkInfo.getExtraInfo().toLowerCase();
                    if (apn != null) {
                        if ((apn.startsWith("cmwap")) || (apn.startsWith("uniwap")) || (apn.startsWith("3gwap"))) {
                            nativeSetProxyName("10.0.0.172", 80);
                        } else {
                            if (apn.startsWith("ctwap")) {
                                nativeSetProxyName("10.0.0.200", 80);
                            } else if ((apn.startsWith("cmnet")) || (apn.startsWith("uninet")) || (apn.startsWith("ctnet")) || (apn.startsWith("3gnet"))) {
                                return;
                            } else{

                                String defaultHost = Proxy.getDefaultHost();
                                int defaultPort = Proxy.getDefaultPort();
                                if ((defaultHost != null) && (defaultHost.length() > 0)) {
                                    if ("10.0.0.172".equals(defaultHost.trim())) {
                                        // This host keeps the system's default port, while the
                                        // other host is always given port 80.
                                        nativeSetProxyName("10.0.0.172", defaultPort);
                                    } else if ("10.0.0.200".equals(defaultHost.trim())) {
                                        nativeSetProxyName("10.0.0.200", 80);
                                    }
                                }
                            
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } 
    }

    boolean phoneReg(SapiCallBack callback, String phone, String smsCode, String password, String username) {
        return nativePhoneReg(callback, phone, smsCode, password, username);
    }

    boolean login(SapiCallBack callback, boolean isPhone, String account, String password, String vcodeStr, String verifyCode) {
        // verifyCode is passed only when vcodeStr is valid. Otherwise native code gets null,
        // whatever verifyCode holds. getSmsCode follows the same rule.
        return nativeLogin(callback, isPhone, account, password, vcodeStr, !Utils.isValid(vcodeStr) ? null : verifyCode);
    }

    boolean getSmsCode(SapiCallBack callback, String phone, String vcodeStr, String verifyCode) {
        return nativeGetSmsCode(callback, phone, vcodeStr, !Utils.isValid(vcodeStr) ? null : verifyCode);
    }

    boolean regDataCheck(SapiCallBack callback, String phone, String username, String password) {
        return nativeRegDataCheck(callback, phone, username, password);
    }

    boolean getVerifyImg(SapiCallBack callback, String vcodeStr) {
        return nativeGetVerifyImg(callback, vcodeStr);
    }

    boolean getSuggestName(SapiCallBack callback, String username) {
        return nativeGetSuggestName(callback, username);
    }

    boolean logout(SapiCallBack callback, String bduss, String ptoken, String stoken) {
        return nativeLogout(callback, bduss, ptoken, stoken);
    }

    boolean fillUname(SapiCallBack callback, String bduss, String ptoken, String username) {
        return nativeFillUname(callback, bduss, ptoken, username);
    }

    boolean loga(SapiCallBack callback, String bduss, String ptoken, boolean force, int type) {
        // Adds the stored mTpl, which is null before initial succeeds and after destroy.
        return nativeLoga(callback, bduss, ptoken, mTpl, force, type);
    }

    /**
     * A null callback drops the result. Type 4 casts the result to a byte array. Every other type
     * converts it with toString and keeps null as null. Types outside 0 to 8 are ignored.
     */
    private void onNativeCallBack(int type, int code, SapiCallBack callback, Object result) {
        if (callback != null)
            switch (type) {
                case 0:
                	handleLogin(code, callback, result != null ? result.toString() : null);
                    break;
                case 1:
                	handleSmsCode(code, callback, result != null ? result.toString() : null);
                    break;
                case 2:
                	handlePhoneReg(code, callback, result != null ? result.toString() : null);
                    break;
                case 3:
                	handleRegDataCheckCallBack(code, callback, result != null ? result.toString() : null);
                    break;
                case 4:
                	handleVerifyCodeImgCallBack(code, callback, (byte[]) result);
                    break;
                case 5:
                    handleSuggestName(code, callback, result != null ? result.toString() : null);
                    break;
                case 6:
                	handleLogout(code, callback, result != null ? result.toString() : null);
                    break;
                case 7:
                	handleFillUname(code, callback, result != null ? result.toString() : null);
                    break;
                case 8:
                	handleLoga(code, callback, result != null ? result.toString() : null);
            }
    }

    /**
     * Keys that are missing become empty strings through optString. Unparsable JSON reports -100
     * with no response. A null json passes the native code through with null. handlePhoneReg and
     * handleLogout follow the same pattern.
     */
    private void handleFillUname(int code, SapiCallBack callback, String json) {
        if (json != null) {
            FillUnameResponse response = new FillUnameResponse();
            try {
                JSONObject object = new JSONObject(json);
                response.mBduss = object.optString("bduss");
                response.mPtoken = object.optString("ptoken");
                response.mStoken = object.optString("stoken");

                callback.onEvent(code, response);
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, null);
        } 
    }

    private void handlePhoneReg(int code, SapiCallBack callback, String json) {
        if (json != null) {
        	PhoneRegResponse response = new PhoneRegResponse();
            try {
                JSONObject object = new JSONObject(json);
                response.mBduss = object.optString("bduss");
                response.mPtoken = object.optString("ptoken");
                response.mStoken = object.optString("stoken");

                callback.onEvent(code, response);
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, null);
        } 
    }

    private void handleLogin(int code, SapiCallBack callback, String json) {
        boolean needVerifyCode = true;
        if (json != null) {
            LoginResponse response = new LoginResponse();
            try {
                JSONObject object = new JSONObject(json);
                // Only the value 1 means a verify code is needed. An absent key gives 0 through
                // optInt, so vcodestr is read only in the value-1 case. For example,
                // {"needvcode":0} leaves mVcodeStr unset.
                needVerifyCode = object.optInt("needvcode") == 1;

                response.mNeedVerifyCode  = needVerifyCode;
                if (response.mNeedVerifyCode ) {
                    response.mVcodeStr = object.optString("vcodestr");
                }

                response.mUsername = object.optString("uname");
                response.mUid = object.optString("uid");
                response.mEmail = object.optString("email");
                response.mWeakPass = object.optInt("weakpass");
                response.mBduss = object.optString("bduss");
                response.mPtoken = object.optString("ptoken");
                response.mStoken = object.optString("stoken");
                response.mAuth = object.optString("auth");

                if (callback != null) {
                    callback.onEvent(code, response);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onEvent(-100, null);
                }
            }
        } else if (callback != null) {
            callback.onEvent(code, null);
        } 
    }

    private void handleVerifyCodeImgCallBack(int code, SapiCallBack callback, byte[] image) {
        // A success code without image bytes becomes -200. A nonzero code is passed on with null,
        // even if bytes arrived.
        if (code == 0) {
            if (image != null) {
                callback.onEvent(code, image);
            } else {
                callback.onEvent(-200, null);
            }
        } else {
            callback.onEvent(code, null);
        }
    }

    private void handleSmsCode(int code, SapiCallBack callback, String json) {
        // Only codes 257 and 110031 have their JSON parsed, and just the vcodestr string is
        // forwarded. A null json for those codes makes the parse throw, which reports -100. Every
        // other code forwards the raw json string or null.
        if ((code == 257) || (code == 110031)) {
            try {
                JSONObject object = new JSONObject(json);
                callback.onEvent(code, object.optString("vcodestr"));
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, json);
        }
    }

    private void handleRegDataCheckCallBack(int code, SapiCallBack callback, String json) {
        // Forwards the native code and the raw JSON text unparsed.
        callback.onEvent(code, json);
    }

    private void handleSuggestName(int code, SapiCallBack callback, String json) {
        boolean exists = true;

        if (json != null) {
            SuggestNameResponse response = new SuggestNameResponse();
            try {
                JSONObject object = new JSONObject(json);
                // mIsExists is true only when userexsit is 1; an absent key gives 0 and false.
                exists = object.optInt("userexsit") == 1;
                	
                response.mIsExists = exists;

                // suggnames is read only when present. Each element's toString is appended, so
                // ["a","b"] adds two entries. A value that is not an array throws and reports
                // -100.
                if (object.has("suggnames")) {
                    JSONArray names = object.getJSONArray("suggnames");
                    if ((names != null) && (names.length() > 0)) {
                        for (int i = 0; i < names.length(); i++) {
                            response.mSuggestList.add(names.get(i).toString());
                        }
                    }
                }

                callback.onEvent(code, response);
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, null);
        } 
    }

    private void handleLogout(int code, SapiCallBack callback, String json) {
        if (json != null) {
            LogoutResponse response = new LogoutResponse();
            try {
                JSONObject object = new JSONObject(json);
                response.mUid = object.optString("uid");
                response.mBduss = object.optString("bduss");
                response.mUsername = object.optString("username");
                callback.onEvent(code, response);
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, null);
        } 
    }

    private void handleLoga(int code, SapiCallBack callback, String json) {
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                // Forwards only the auth string, not a response object. It is an empty string when
                // the key is absent.
                callback.onEvent(code, object.optString("auth"));
            } catch (Exception e) {
                callback.onEvent(-100, null);
            }
        } else {
            callback.onEvent(code, null);
        } 
    }

    /**
     * Implemented through JNI. Each Java wrapper above calls exactly one of these and returns the
     * native boolean unchanged.
     */
    private native boolean nativeCancelRequest();

    private native void nativeDestroy();

    private native boolean nativeFillUname(SapiCallBack callback, String bduss, String ptoken, String username);

    private native boolean nativeGetSmsCode(SapiCallBack callback, String phone, String vcodeStr, String verifyCode);

    private native boolean nativeGetSuggestName(SapiCallBack callback, String username);

    private native boolean nativeGetVerifyImg(SapiCallBack callback, String vcodeStr);

    private native boolean nativeInit(int envType, String imei, String tpl, String appId, String signKey, String certDir);

    private native boolean nativeLoga(SapiCallBack callback, String bduss, String ptoken, String tpl, boolean force, int type);

    private native boolean nativeLogin(SapiCallBack callback, boolean isPhone, String account, String password, String vcodeStr, String verifyCode);

    private native boolean nativeLogout(SapiCallBack callback, String bduss, String ptoken, String stoken);

    private native boolean nativePhoneReg(SapiCallBack callback, String phone, String smsCode, String password, String username);

    private native boolean nativeRegDataCheck(SapiCallBack callback, String phone, String username, String password);

    private native void nativeSetCryptType(int cryptType);

    private native boolean nativeSetProxyName(String host, int port);

    private native void nativeSetTimeout(int timeout);
}
