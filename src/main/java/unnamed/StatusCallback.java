/*
 * No-op base callback for song info with a status string and for a ready playlist.
 */
package unnamed;

public class StatusCallback {
    public void onSongInfo(final Song song, final String status) {
    }

    public void onPlaylistReady() {
    }
}
