package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class UidResponseCallback extends JsonCallback {

    private WeiboUidFetcher owner;

    UidResponseCallback(WeiboUidFetcher owner_) {
        this.owner = owner_;
    }

    @Override
    public final void onJson(JSONObject object) {

        if (object.has("error_code")) {
            // error message
            try {
                WeiboUidFetcher.reportError(owner, object.getString("error"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // user info
            try {
                String url = "https://api.weibo.com/2/users/show.json?access_token=" + owner.token.token + "&uid=" + object.getString("uid");
                HttpRequestTask request = new HttpRequestTask(url);
                request.setCallback(owner.userCallback);
                request.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
