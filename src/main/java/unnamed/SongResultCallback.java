/*
 * Base listener for a Song result or an error; defaults do nothing.
 */
package unnamed;

public class SongResultCallback {
    public void onError(Exception e) {
    }

    public void onSong(Song song) {
    }
}
