/*
 * Base listener told the new NetworkType on a change; the default does nothing.
 */
package unnamed;

public class NetworkTypeCallback {
    public void onNetworkTypeChanged(NetworkType type) {
    }
}
