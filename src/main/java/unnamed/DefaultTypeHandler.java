package unnamed;

public final class DefaultTypeHandler extends BaseTypeHandler implements SongLoadCallback2 {

    public DefaultTypeHandler(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return 0;
    }

    @Override
    public final void setResultCallback(ErrorCallback2 callback) {
        this.callback = callback;
    }

}
