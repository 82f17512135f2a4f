/*
 * No-op base callback for a cover click; subclasses override onCoverClicked.
 */
package unnamed;

public class CompletionCallback {
    public void onCoverClicked() {
    }
}
