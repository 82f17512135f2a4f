package unnamed;

public class TextCallback2 {
    public void onText(final String s) {
    }
}
