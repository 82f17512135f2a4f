/*
 * Base listener for a JSONObject result only; the default onJson does nothing.
 */
package unnamed;

import org.json.JSONObject;

public class JsonSuccessCallback {
    public void onJson(JSONObject data) {
    }
}
