/*
 * Token with an expiry in epoch milliseconds, compared against System.currentTimeMillis; an expiry
 * of 0 means it never expires.
 */
package unnamed;

import android.text.TextUtils;

public final class ExpiringToken {
    public long expireTime;
    public String token;

    public ExpiringToken() {
        this.token = "";
        this.expireTime = 0;
    }

    public ExpiringToken(String token, Long expireTime) {
        this.token = token;
        this.expireTime = expireTime.longValue();
    }

    /**
     * Fails on an empty token, or once the current time reaches a non-zero expiry.
     */
    public final boolean isValid() {
        return !(TextUtils.isEmpty(this.token) || (this.expireTime != 0 && System.currentTimeMillis() >= this.expireTime));
    }
}
