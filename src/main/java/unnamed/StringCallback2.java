package unnamed;

public class StringCallback2 {
    public void onValue(final String s) {
    }
}
