package unnamed;

public final class DefaultTypeHandler extends BaseTypeHandler implements SongLoadCallback2 {

    public DefaultTypeHandler(Object target) {
        super(target);
    }

    @Override
    protected final int getDefaultType() {
        return 0;
    }

    @Override
    public final void onLyricLoaded(ErrorCallback2 callback) {
        this.callback = callback;
    }

}
