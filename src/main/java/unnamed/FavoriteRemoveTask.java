/*
 * Reverses a favorite without any login check: it reports DELOVE for the song, sends a song-info
 * "update" for the playlist's current song, and logs a fav event with favstatus 2.
 */
package unnamed;

import java.util.HashMap;

public final class FavoriteRemoveTask implements Runnable
{
    private final Song song;
    private PlaybackManager controller;
    
    public FavoriteRemoveTask(final PlaybackManager controller, final Song song) {
        this.controller = controller;
        this.song = song;
    }
    
    @Override
    public final void run() {
        final MusicController model = this.controller.model;
        model.statReporter.report(SongAction.DELOVE, song, model.currentChannel);
        model.eventListener.onSongInfo(model.playlist.currentSong, "update");
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("favstatus", "2");
        this.controller.logSongEvent("fav", params);
    }
}
