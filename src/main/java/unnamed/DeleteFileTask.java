/*
 * Deletes one file on a background thread and reports its path to a callback on the UI thread. An
 * empty path or a missing file is skipped, and the path is returned whether or not anything was
 * deleted.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;

public final class DeleteFileTask extends AsyncTask {
	
    private String path;
    
    private StringCallback listener;
	
	@Override
	protected final Object doInBackground(Object... params) {
		
		if (!path.equals("")) {
			
			File file = new File(path);
			
			if (file.exists()) {
				
				file.delete();
			}
		}
		
		return path;
	}

	@Override
	protected final void onPostExecute(Object result) {

		String deletedPath = (String)result;
		
		listener.onComplete(deletedPath);
	}

	public DeleteFileTask(String path) {

		this.path = path;
	}
	
	public final void setListener(StringCallback listener) {

		this.listener = listener;
	}
	
	public final void start() {

		execute(path);
	}
	
}
