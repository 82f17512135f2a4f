/*
 * WeChat share handler that selects the timeline scene for BaseTypeHandler and stores the result
 * callback in the inherited callback field.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class WechatFriendsShare extends BaseTypeHandler implements ShareHandler {

    public WechatFriendsShare(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return SendMessageToWX.Req.WXSceneTimeline;
    }

    @Override
    public final void setResultCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

}
