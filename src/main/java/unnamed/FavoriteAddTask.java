/*
 * Handles a favorite request for a song: a logged-in user gets a LOVE stat report, a song-info
 * "update" for the current song and a fav log with favstatus 1; anyone else gets a toast and a fav
 * log with favstatus 0.
 */
package unnamed;

import java.util.HashMap;

public final class FavoriteAddTask implements Runnable
{
    private final Song song;
    private PlaybackManager controller;
    
    public FavoriteAddTask(final PlaybackManager controller, final Song song) {
        this.controller = controller;
        this.song = song;
    }
    
    @Override
    public final void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        if (this.controller.model.userInfo.isLoggedIn()) {
            final MusicController model = this.controller.model;
            model.statReporter.report(SongAction.LOVE, song, model.currentChannel);
            // The update names playlist.currentSong, not the song field, which feeds only the stat
            // report.
            model.eventListener.onSongInfo(model.playlist.currentSong, "update");
            params.put("favstatus", "1");
            this.controller.logSongEvent("fav", params);
            return;
        }
        this.controller.showToast("登录后才能使用噢");
        params.put("favstatus", "0");
        this.controller.logSongEvent("fav", params);
    }
}
