/*
 * Base listener for status transitions, new and previous, and for position updates; defaults do
 * nothing.
 */
package unnamed;

public class PlayerStateCallback {
    public void onStatusChanged(PlayerStatus status, PlayerStatus previousStatus) {
    }

    public void onProgress(int position) {
    }
}
