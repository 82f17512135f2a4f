package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class UserResponseCallback extends JsonCallback {

    private WeiboUidFetcher owner;

    UserResponseCallback(WeiboUidFetcher owner_) {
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

            String name = "";

            try {
                name = object.getString("screen_name");
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.listener.onPair("weibo", name);

        }

    }
}
