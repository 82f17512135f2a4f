/*
 * Base listener for a parsed JSONObject or a failure; both defaults do nothing until overridden.
 */
package unnamed;

import org.json.JSONObject;

public class JsonCallback {
    public void onJson(JSONObject data) {
    }

    public void onError(Exception e) {
    }
}
