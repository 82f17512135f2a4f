/*
 * Adapter that forwards JSON results and errors to the JsonCallback in a CallbackHolder, turning a
 * response whose string form is empty into an error.
 */
package unnamed;

import org.json.JSONObject;

public final class NetworkJsonCallback extends JsonCallback {
    private CallbackHolder holder;

    public NetworkJsonCallback(CallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onJson(JSONObject data) {
        // Empty text goes through onError with a fixed message and never reaches the wrapped
        // onJson.
        if (data.toString().equals("")) {
            onError(new Exception("网络无法连接"));
        } else {
            this.holder.callback.onJson(data);
        }
    }

    @Override
    public final void onError(Exception ex) {
        this.holder.callback.onError(ex);
    }
}
