/*
 * Holds the download tasks for one song and runs them one at a time from the head of the list.
 * When the list is empty, runNext reports the song to the listener, if one is set. execute is the
 * entry point.
 */
package unnamed;

import android.os.Environment;

import java.util.ArrayList;

public final class DownloadQueue implements PlayerControls {
	
	protected SongResultCallback listener;

	ArrayList tasks;
	public String directory;
	public Song song;
	
	public DownloadQueue(Song song) {

		tasks = new ArrayList();

		directory = Environment.getExternalStorageDirectory().toString() + "/baidufm/offline/";
		
		this.song = song;
	}
	
	public void addDownloadTask(String url, String path, String fileType) {

		DownloadTask task = new DownloadTask(url, path);

		// Each task gets its own SongLoadCallback, which carries this queue and the file type.
		task.setListener(new SongLoadCallback(this, fileType));
		
		tasks.add(task);
	}
	
	public final void setListener(SongResultCallback listener) {

		this.listener = listener;
	}

	final void runNext() {

		if (tasks.size() > 0) {

			DownloadTask task = (DownloadTask) tasks.remove(0);
			task.start();
		}
		else {
			
			if (listener != null) listener.onSong(this.song);
		}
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
