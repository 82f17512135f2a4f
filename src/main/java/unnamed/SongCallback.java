/*
 * Base listener handed one Song; the default onSong does nothing.
 */
package unnamed;

public class SongCallback {
    public void onSong(Song song) {
    }
}
