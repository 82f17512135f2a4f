/*
 * Base listener for a completed path, an error, or a progress percentage; defaults do nothing.
 */
package unnamed;

public class ResultCallback {
    public void onComplete(String path) {
    }

    public void onError(Exception e) {
    }

    public void onProgress(int percent) {
    }
}
