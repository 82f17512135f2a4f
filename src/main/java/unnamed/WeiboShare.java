/*
 * Weibo share handler that is also its own JSON callback. share posts a multipart form with the
 * token and the bundle text, plus the cover as PNG bytes. The reply, or a transport error, ends in
 * the result callback with target "weibo". setResultCallback must be called before a reply can
 * arrive, since both paths call it.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Posts the typed text with the cover as a Weibo status and reports the reply to the callback.
 */
public final class WeiboShare extends JsonCallback implements ShareHandler {

    private ExpiringToken token;
    private ShareResultCallback callback;

    public WeiboShare(ExpiringToken token) {
        this.token = token;
    }

    @Override
    public final void setResultCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void share(SongBundle bundle) {
        HashMap<String, String> form = new HashMap<String, String>();
        form.put("access_token", token.token);
        form.put("status", bundle.text);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // Without a cover, the picture part is an empty byte array.
        if (bundle.cover != null) {
            // PNG is lossless, so the quality of 100 has no effect.
            bundle.cover.compress(Bitmap.CompressFormat.PNG, 100, picture);
        }
        MultipartPostTask task = new MultipartPostTask("https://upload.api.weibo.com/2/statuses/upload.json", form, picture.toByteArray());
        task.setListener(this);
        task.start();
    }

    @Override
    public final void onJson(JSONObject response) {
        // Weibo answers an error with error_code and error, a success with the new status.
        if (response.has("error_code")) {
            callback.onError("weibo", new Exception(response.optString("error")));
        } else {
            callback.onSuccess();
        }
    }

    @Override
    public final void onError(Exception e) {
        callback.onError("weibo", e);
    }

}
