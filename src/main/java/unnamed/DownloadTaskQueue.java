/*
 * Deletes a song's three stored files one at a time, in the order link, picture, lyrics. Each
 * delete's callback calls runNext, and once none remain the song goes to the listener. execute
 * starts the chain.
 */
package unnamed;

import java.util.ArrayList;

public final class DownloadTaskQueue implements PlayerControls {
	
	private Song song;

	private ArrayList tasks;

	private SongCallback listener;
	
	public DownloadTaskQueue(Song song) {
		
		tasks = new ArrayList();
		
		this.song = song;
		
		this.addDeleteTask(song.songLink);
		this.addDeleteTask(song.picUrl);
		this.addDeleteTask(song.lrcLink);
	}

	public final void setListener(SongCallback listener) {
		
		this.listener = listener;
	}
	
	final void runNext() {
		
		if (tasks.size() > 0) {
			
			// Each task is removed before it starts, so it runs only once.
			DeleteFileTask task = (DeleteFileTask)tasks.remove(0);
			task.start();
		}
		else {
			
			if (listener != null) listener.onSong(this.song);
		}
	}
	
	private void addDeleteTask(String path) {
		
		DeleteFileTask task = new DeleteFileTask(path);

		task.setListener(new DeleteTaskCallback(this));

		tasks.add(task);
	}
	
	@Override
	public final String getUrl() {

		return "";
	}

	@Override
	public final void cancel() {}

	@Override
	public final void execute() {
		
		this.runNext();
	}

}
