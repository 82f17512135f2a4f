/*
 * Base share-outcome callback with empty bodies; onError receives the target name and the
 * exception.
 */
package unnamed;

public class ShareResultCallback {
    public void onSuccess() {
    }

    public void onError(final String target, final Exception error) {
    }
}
