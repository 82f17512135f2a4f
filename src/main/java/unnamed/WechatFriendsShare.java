package unnamed;

public final class WechatFriendsShare extends BaseTypeHandler implements SongLoadCallback2 {

    public WechatFriendsShare(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return 1;
    }

    @Override
    public final void setResultCallback(ErrorCallback2 callback) {
        this.callback = callback;
    }

}
