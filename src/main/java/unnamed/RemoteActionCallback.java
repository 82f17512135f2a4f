/*
 * Base callback whose onRemoteAction ignores the action; RemoteActionReceiver calls it.
 */
package unnamed;

public class RemoteActionCallback {
    public void onRemoteAction(final String action) {
    }
}
