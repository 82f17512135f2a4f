/*
 * Contract for an authorization flow: start it, receive failure text or a result with a Bundle,
 * and name the platform.
 */
package unnamed;

import android.os.Bundle;

public interface PlayerCallback {
    void authorize();

    void onAuthFailed(String result);

    void onAuthorized(String result, Bundle params);

    String getPlatform();
}
