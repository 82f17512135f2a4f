package unnamed;

public final class WechatFriendsShare extends BaseTypeHandler implements ShareHandler {

    public WechatFriendsShare(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return 1;
    }

    @Override
    public final void setResultCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

}
