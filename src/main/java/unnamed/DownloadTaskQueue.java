package unnamed;

import android.os.Environment;

import java.util.ArrayList;

public final class DownloadTaskQueue implements PlayerControls {
	
	private Song song;

	private ArrayList tasks;

	private SongCallback listener;
	
	public DownloadTaskQueue(Song song) {
		
		String log = "DELETE " + song.id + " " + song.songLink;
		
		tasks = new ArrayList();
		
		String directory = Environment.getExternalStorageDirectory().toString() + "/baidufm/offline/";
		
		this.song = song;
		
		this.addDeleteTask(song.songLink);
		this.addDeleteTask(song.picUrl);
		this.addDeleteTask(song.lrcLink);
	}

	public final void setListener(SongCallback listener) {
		
		this.listener = listener;
	}
	
	final void runNext() {
		
		String log = "checkQueue " + tasks.size();
		
		if (tasks.size() > 0) {
			
			DeleteFileTask task = (DeleteFileTask)tasks.remove(0);
			task.start();
		}
		else {
			
			log = "onComplete " + song.id;
			
			if (listener != null) listener.onSong(this.song);
		}
	}
	
	private void addDeleteTask(String path) {
		
		String log = "generateTask " + path;
		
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
