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

	private static final Pattern parentDirPattern = Pattern.compile("(.+)\\/");	

	@Override
	protected final Object doInBackground(Object... params) {

		return downloadFile((String[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {

		String message = (String) result;

		String log = "onPostExecute " + message;

		if (message.equals("")) {
			listener.onError(new Exception());
		}
		else {

			listener.onString(message);
		}
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {

		Integer[] progresses = (Integer[]) values;

		listener.onCode(progresses[0]);
	}

	public DownloadTask(String url, String path) {

		this.url = url;
		this.path = path;
	}

	public final void setListener(ResultCallback listener) {

		this.listener = listener;
	}

	private String downloadFile(String... params) {

		String log = params[0] + " " + params[1];

		String result = "";

		final int BUFFER = 1024;

		String parentPath;

		Matcher matcher = parentDirPattern.matcher(path);
		matcher.find();
		parentPath = matcher.group(1);

		log = "parentPath " + parentPath;

		File parentDir = new File(parentPath);
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}

		try {

			long total = 0;
			long curTime = 0;
			long preTime = System.currentTimeMillis();
			int preConditedIndex = 0;
			int conditedIndex = 0;

			URL url = new URL(this.url);
			File file = new File(path);

			if (file.exists()) file.delete();
			file.createNewFile();

			URLConnection conn = url.openConnection();
			InputStream inputStream = conn.getInputStream();
			OutputStream outputStream = new FileOutputStream(path);
			byte[] buffer = new byte[BUFFER];

			total = conn.getContentLength();
			preTime = System.currentTimeMillis();
			curTime = System.currentTimeMillis();

			int readLen = 0;
			long count = 0;

			while ((readLen = inputStream.read(buffer)) != -1) {

				count += readLen;

				outputStream.write(buffer, 0, readLen);

				conditedIndex = (int) (count * 1f / total * 100f);
				curTime = System.currentTimeMillis();

				// report progress at most once a second and only when it grew
				if (curTime - preTime < 1000 || conditedIndex <= preConditedIndex) continue;

				preTime = curTime;
				preConditedIndex = conditedIndex;

				publishProgress(new Integer[]{preConditedIndex});
			}

			outputStream.flush();
			outputStream.close();
			inputStream.close();

			result = path;
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public final void register() {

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
		if (!this.url.equals("") && !this.path.equals(""))
			super.execute(new String[]{this.url, this.path});
	}
	
}
