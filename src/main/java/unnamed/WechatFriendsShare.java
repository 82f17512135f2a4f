package unnamed;

public final class WechatFriendsShare extends BaseTypeHandler implements SongLoadCallback2 {

    public WechatFriendsShare(Object target) {
        super(target);
    }

    @Override
    protected final int getDefaultType() {
        return 1;
    }

    @Override
    public final void onLyricLoaded(ErrorCallback2 callback) {
        this.callback = callback;
    }

}
