/*
 * Handles the second step of the lookup, the profile response. It passes the screen name to the
 * fetcher's listener under the platform name weibo, or forwards the error message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class UserResponseCallback extends JsonCallback {

    private WeiboUidFetcher fetcher;

    UserResponseCallback(WeiboUidFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onJson(JSONObject response) {

        if (response.has("error_code")) {
            // error message
            try {
                WeiboUidFetcher.reportError(fetcher, response.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            String name = "";

            try {
                // If screen_name is missing, the listener is still called, with an empty name.
                name = response.getString("screen_name");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // listener must be set through setListener before fetch, or this throws
            // NullPointerException.
            fetcher.listener.onUserName("weibo", name);

        }

    }
}
