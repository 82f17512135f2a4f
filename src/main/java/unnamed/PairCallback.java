package unnamed;

public class PairCallback {
    public void onPair(final String key, final String value) {
    }
}
