package com.baidu.sapi2;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Stand-in for the sign-in SDK's helpers (the SDK is not shipped here).
 */
public final class Utils {

    public static boolean isValid(String s) {
        return s != null && s.length() > 0;
    }

    public static boolean isValidEmail(String s) {
        return isValid(s) && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /**
     * Null when the device id cannot be read; BusinessExecutor then uses its placeholder.
     */
    public static String getIMEI(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
