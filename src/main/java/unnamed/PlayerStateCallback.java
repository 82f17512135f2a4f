package unnamed;

/**
 * Empty defaults. Subclasses override only the events they handle.
 */
public class PlayerStateCallback {
    public void onStatusChanged(PlayerStatus old, PlayerStatus newStatus) {
    }

    public void onProgress(int msec) {
    }
}
