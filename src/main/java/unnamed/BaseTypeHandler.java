/*
 * Builds a WeChat music message from a SongBundle and sends it through the open SDK. Subclasses
 * only pick the scene number. callback has no value until a subclass or caller sets it, and
 * share() reports both outcomes to it, so it must be set first. Success means only that sendReq
 * accepted the request.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares the song to WeChat through the WeChat open SDK, in the scene the subclass names
 * (SendMessageToWX.Req.WXSceneSession or WXSceneTimeline).
 */
public abstract class BaseTypeHandler {

    // The app's id with WeChat
    private static final String APP_ID = "wx_radio_app";

    private Context context;
    protected ShareResultCallback callback;

    public BaseTypeHandler(Object context) {
        // An argument that is not a Context fails here with ClassCastException, at construction
        // rather than at share time.
        this.context = (Context) context;
    }

    protected abstract int getScene();

    /**
     * The text typed on the share screen is the description; the cover, scaled down, the thumb.
     */
    public void share(SongBundle bundle) {
        // A new API object is created and registered with APP_ID on every share call.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);

        WXMusicObject music = new WXMusicObject();
        music.musicUrl = bundle.song.songLink;
        WXMediaMessage message = new WXMediaMessage(music);
        message.title = bundle.song.title;
        message.description = bundle.text;
        if (bundle.cover != null) {
            // The thumb is always 100x100 and the aspect ratio is not kept, so a 300x200 cover is
            // squeezed to 100x100. With no cover, no thumb is sent.
            message.setThumbImage(Bitmap.createScaledBitmap(bundle.cover, 100, 100, true));
        }

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tells requests apart.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = message;
        request.scene = getScene();
        if (api.sendReq(request)) {
            callback.onSuccess();
        } else {
            // bundle.target goes back with the error, so the callback knows which share target
            // failed.
            callback.onError(bundle.target, new Exception("分享到微信失败"));
        }
    }

}
