/*
 * A base listener with an empty method that subclasses override.
 */
package unnamed;

public class HeadsetStateCallback {
    public void onHeadsetStateChanged(final ConnectionStatus headsetStatus) {
    }
}
