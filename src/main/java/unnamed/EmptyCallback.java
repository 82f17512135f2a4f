/*
 * No-op base callback for a toggle click; subclasses override onToggleClicked.
 */
package unnamed;

public class EmptyCallback {
    public void onToggleClicked() {
    }
}
