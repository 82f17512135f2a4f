/*
 * A ListCallback for one song's lyrics. It compares the pending task's url with that song's
 * lrcLink before forwarding any lines.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Passes a song's lyric lines on only while the request still holds that song's lyric task, then
 * clears the task.
 */
final class ChannelSongsCallback extends ListCallback {
    private ChannelRequest request;
    private final Song song;

    ChannelSongsCallback(ChannelRequest request, Song song) {
        this.request = request;
        this.song = song;
    }

    @Override
    public final void onLyricsLoaded(ArrayList lines) {
        // Ignore lyrics of songs that are no longer current
        if (this.request.lyricTask != null && this.request.lyricTask.getUrl().equals(this.song.lrcLink)) {
            // The task is cleared before forwarding, so a second delivery for the same request
            // finds null and is dropped.
            this.request.lyricTask = null;
            this.request.callback.onLyricsLoaded(lines);
        }
    }
}
