package unnamed;

import java.util.ArrayList;

public final class SongRemovalTask implements Runnable {
	private PlaybackManager controller;
	private final Song song;

	public SongRemovalTask(PlaybackManager controller, Song song) {
		this.controller = controller;
		this.song = song;
	}

	@Override
	public final void run() {
		MusicController musicController = this.controller.model;
		musicController.statReporter.report(SongAction.HATE, song, musicController.currentChannel);
		musicController.eventListener.onSongInfo(musicController.playlist.currentSong, "update");
		// Only the current song is taken out of the playlist; any other song is just reported.
		if (song.id == musicController.playlist.currentSong.id) {
			PlaylistManager playlist = musicController.playlist;
			ArrayList songs = playlist.playlist;
			// Search from the end for the removed song
			int i = songs.size();
			int index = i-1;
			while (i != 0 && ((Song)songs.get(index)).id != song.id) {
				i = index;
				index = i-1;
			}
			
			// The scan runs from the end, so the last match is removed. With size 3 and a match at
			// index 1, index is 1; with no match or an empty list, index is -1.
			if (index != -1) {
				playlist.playlist.remove(index);
			}
		} 
		
		this.controller.logSongEvent("bin", null);
		// Always advances to the next song, whether or not anything was removed.
		this.controller.model.nextSong();
	}
}
