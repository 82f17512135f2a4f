package unnamed;

public class TextCallback2 {
    public void onRemoteAction(final String action) {
    }
}
