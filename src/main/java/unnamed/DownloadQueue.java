package unnamed;

import android.os.Environment;

import java.util.ArrayList;

public final class DownloadQueue implements PlayerControls {
	
	protected SongResultCallback listener;

	ArrayList tasks;
	public String directory;
	public Song item;
	
	public DownloadQueue(Song item) {

		tasks = new ArrayList();

		directory = Environment.getExternalStorageDirectory().toString() + "/baidufm/offline/";
		
		this.item = item;
	}
	
	public void addDownloadTask(String url, String path, String directory) {

		String log = "generateTask " + url + " " + path;

		DownloadTask task = new DownloadTask(url, path);

		task.setListener(new SongLoadCallback(this, directory));
		
		tasks.add(task);
	}
	
	public final void setListener(SongResultCallback listener) {

		this.listener = listener;
	}

	final void runNext() {

		String log = "checkQueue " + tasks.size();

		if (tasks.size() > 0) {

			DownloadTask task = (DownloadTask) tasks.remove(0);
			task.register();
		}
		else {
			
			log = "onComplete " + this.item.id;
			
			if (listener != null) listener.onSong(this.item);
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
