package unnamed;

public class IndexCallback {
    public void onSelect(final int index) {
    }

    public void onChange(final int index) {
    }

    public void onRemove(final int key) {
    }

    public void onEmpty() {
    }
}
