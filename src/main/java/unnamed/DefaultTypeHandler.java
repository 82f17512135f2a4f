/*
 * Share handler that selects the WeChat chat session scene through getScene; the rest of the
 * sharing behaviour comes from BaseTypeHandler.
 */
package unnamed;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class DefaultTypeHandler extends BaseTypeHandler implements ShareHandler {

    public DefaultTypeHandler(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return SendMessageToWX.Req.WXSceneSession;
    }

    @Override
    public final void setResultCallback(ShareResultCallback callback) {
        // callback is a field inherited from BaseTypeHandler.
        this.callback = callback;
    }

}
