package unnamed;

import android.os.Environment;

import java.util.ArrayList;

public final class DownloadTaskQueue implements PlayerControls {
	
	private Song item;

	private ArrayList tasks;

	private SongCallback listener;
	
	public DownloadTaskQueue(Song item) {
		
		String log = "DELETE " + item.id + " " + item.songLink;
		
		tasks = new ArrayList();
		
		String directory = Environment.getExternalStorageDirectory().toString() + "/baidufm/offline/";
		
		this.item = item;
		
		this.addDeleteTask(item.songLink);
		this.addDeleteTask(item.picUrl);
		this.addDeleteTask(item.lrcLink);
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
			
			log = "onComplete " + item.id;
			
			if (listener != null) listener.onSong(this.item);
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
