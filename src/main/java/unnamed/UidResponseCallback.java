/*
 * Handles the first step of the Weibo lookup, the get-uid response. On an error it reports the
 * message through WeiboUidFetcher. Otherwise it requests the profile for the returned uid with the
 * same token, and the reply goes to the fetcher's userCallback.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class UidResponseCallback extends JsonCallback {

    private WeiboUidFetcher fetcher;

    UidResponseCallback(WeiboUidFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final void onJson(JSONObject response) {

        // Any response with an error_code key counts as a failure, whatever its value.
        if (response.has("error_code")) {
            // error message
            try {
                WeiboUidFetcher.reportError(fetcher, response.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // user info
            try {
                // A missing uid throws JSONException, which is caught below, so no profile request
                // is made.
                String url = "https://api.weibo.com/2/users/show.json?access_token=" + fetcher.token.token + "&uid=" + response.getString("uid");
                HttpRequestTask request = new HttpRequestTask(url);
                request.setCallback(fetcher.userCallback);
                request.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
