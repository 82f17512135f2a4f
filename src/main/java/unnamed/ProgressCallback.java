package unnamed;

public class ProgressCallback {
    public void onProgress(final int current, final String message) {
    }

    public void onStep(final int step) {
    }

    public void onFinish() {
    }
}
