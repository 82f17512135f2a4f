/*
 * Mutable state shared with ChannelSongsCallback, which reads lyricTask to decide whether lines
 * are still wanted.
 */
package unnamed;

/**
 * Holds the current song's lyric task and the callback that receives its lines.
 */
final class ChannelRequest {
    ListCallback callback;
    LyricLoadTask lyricTask;

    ChannelRequest(ListCallback callback) {
        this.callback = callback;
    }
}
