package unnamed;

final class PlayerEventListener extends StatusCallback {
    final MusicController controller;

    PlayerEventListener(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPlaylistReady() {
        this.controller.eventListener.onPlaylistReady();
    }

    @Override
    public final void onSongInfo(Song song, String status) {
        // Null songs are ignored. pendingSongLinks is cleared on every other status.
        if (song != null) {
            this.controller.pendingSongLinks.clear();
            // When the current song's hated flag is set and the playlist holds more than one song,
            // it advances instead of showing that song.
            if (this.controller.getCurrentSong().hated) {
                if (this.controller.playlist.playlist.size() > 1) {
                    this.controller.nextSong();
                }
            } else {
                // "update" only forwards to the event listener. Other actions also reload the cover,
                // clear lyrics, set PLAY, record the song link and call onSongReady.
                if (!status.equals("update")) {
                    WorkerHandler.postToWorker(new CoverLoadTask(this));
                    if (this.controller.lyrics != null) {
                        this.controller.lyrics.clear();
                    }
                }
                this.controller.eventListener.onSongInfo(song, status);
                if (!status.equals("update")) {
                    this.controller.playState = PlayerStatus.PLAY;
                    this.controller.pendingSongLinks.add(this.controller.getCurrentSong().songLink);
                    this.controller.eventListener.onSongReady();
                }
            }
        }
    }
}
