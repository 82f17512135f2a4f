/*
 * No-op base listener for a loaded song and for completion; subclasses override either.
 */
package unnamed;

public class StatusListener {
    public void onSongLoaded(final Song song) {
    }

    public void onDone() {
    }
}
