package unnamed;

public final class DefaultTypeHandler extends BaseTypeHandler implements ShareHandler {

    public DefaultTypeHandler(Object context) {
        super(context);
    }

    @Override
    protected final int getScene() {
        return 0;
    }

    @Override
    public final void setResultCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

}
