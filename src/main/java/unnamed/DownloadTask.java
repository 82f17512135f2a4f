/*
 * Downloads a URL to a file path on a background thread, creating the parent directory and
 * replacing any existing file, and publishes whole-number percentages to a result callback. A
 * finished path goes to onComplete. An empty result, which remains when anything throws, goes to
 * onError. start hands the task to TaskManager, whose executeIfPermitted decides when the
 * parameterless execute runs.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DownloadTask extends AsyncTask implements PlayerControls {

	private ResultCallback listener;

	private String url = "";
	private String path = "";

	/**
	 * The match is greedy up to the last slash, so "/a/b/c.mp3" gives the parent "/a/b"; a path
	 * with no slash makes group(1) throw after the failed find.
	 */
	private static final Pattern parentDirPattern = Pattern.compile("(.+)\\/");	

	@Override
	protected final Object doInBackground(Object... params) {

		// The cast works because execute passes a String[]; downloadFile still reads the url and
		// path fields, not these params.
		return downloadFile((String[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {

		String savedPath = (String) result;

		if (savedPath.equals("")) {
			listener.onError(new Exception());
		}
		else {

			listener.onComplete(savedPath);
		}
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {

		Integer[] progresses = (Integer[]) values;

		listener.onProgress(progresses[0]);
	}

	public DownloadTask(String url, String path) {

		this.url = url;
		this.path = path;
	}

	public final void setListener(ResultCallback listener) {

		this.listener = listener;
	}

	private String downloadFile(String... params) {

		String result = "";

		final int bufferSize = 1024;

		String parentPath;

		Matcher matcher = parentDirPattern.matcher(path);
		matcher.find();
		parentPath = matcher.group(1);

		File parentDir = new File(parentPath);
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}

		try {

			long total = 0;
			long now = 0;
			long lastReportTime = System.currentTimeMillis();
			int reportedPercent = 0;
			int percent = 0;

			URL url = new URL(this.url);
			File file = new File(path);

			if (file.exists()) file.delete();
			file.createNewFile();

			URLConnection conn = url.openConnection();
			InputStream inputStream = conn.getInputStream();
			OutputStream outputStream = new FileOutputStream(path);
			byte[] buffer = new byte[bufferSize];

			total = conn.getContentLength();
			lastReportTime = System.currentTimeMillis();
			now = System.currentTimeMillis();

			int readLen = 0;
			long downloaded = 0;

			while ((readLen = inputStream.read(buffer)) != -1) {

				downloaded += readLen;

				outputStream.write(buffer, 0, readLen);

				// The percentage of the content length read so far; for example, 512000 of 1024000
				// bytes gives 50.
				percent = (int) (downloaded * 1f / total * 100f);
				now = System.currentTimeMillis();

				// report progress at most once a second and only when it grew
				if (now - lastReportTime < 1000 || percent <= reportedPercent) continue;

				lastReportTime = now;
				reportedPercent = percent;

				publishProgress(new Integer[]{reportedPercent});
			}

			outputStream.flush();
			outputStream.close();
			inputStream.close();

			// The result stays empty unless the whole copy completes, which is how onPostExecute
			// tells success from failure.
			result = path;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public final void start() {

		TaskManager.getInstance().register(this, "text");
		TaskManager.getInstance().executeIfPermitted(this);
	}

	@Override
	public final String getUrl() {
		return this.url;
	}

	@Override
	public final void cancel() {
		super.cancel(true);
	}

	@Override
	public final void execute() {
		// Does nothing unless both url and path are non-empty.
		if (!this.url.equals("") && !this.path.equals(""))
			super.execute(new String[]{this.url, this.path});
	}
	
}
