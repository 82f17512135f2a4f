package unnamed;

import java.util.ArrayList;

/**
 * Passes a song's lyric lines on only while the request still holds that song's lyric task, then
 * clears the task.
 */
final class ChannelSongsCallback extends ListCallback {
    private ChannelRequest binder;
    private final Song song;

    ChannelSongsCallback(ChannelRequest binder, Song song) {
        this.binder = binder;
        this.song = song;
    }

    @Override
    public final void onList(ArrayList lines) {
        // Ignore lyrics of songs that are no longer current
        if (this.binder.channel != null && this.binder.channel.getUrl().equals(this.song.lrcLink)) {
            this.binder.channel = null;
            this.binder.callback.onList(lines);
        }
    }
}
