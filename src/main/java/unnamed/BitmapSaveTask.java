/*
 * Copies a bitmap off the UI thread by writing its pixels into a memory-mapped temporary file and
 * reading them back into a new bitmap of the same size and config. The copy then goes to a
 * callback on the UI thread. The caller builds the task with the source, sets the listener and
 * calls start. The listener gets null if the source was already recycled or the file step threw.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class BitmapSaveTask extends AsyncTask {

	/**
	 * Must be set before start, because onPostExecute calls it without a null check.
	 */
	private BitmapCallback listener;

	private Bitmap source;
	private Bitmap copy;

	@Override
	protected final Object doInBackground(Object... params) {

		// The source may be recycled on another thread (a new song's cover, a shown cover): the
		// copy holds it, and a recycled one leaves the copy null.
		synchronized (source) {
			return source.isRecycled() ? "done" : copyThroughTempFile();
		}
	}

	@Override
	protected final void onPostExecute(Object result) {

		listener.onBitmap(copy);
	}

	public BitmapSaveTask(Bitmap source) {

		this.source = source;
	}

	public final void setListener(BitmapCallback listener) {

		this.listener = listener;
	}

	// copies the bitmap through a memory-mapped temporary file
	private String copyThroughTempFile() {

		try {

			File tempFile = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");
			RandomAccessFile randomAccessFile = new RandomAccessFile(tempFile, "rw");

			int width = source.getWidth();
			int height = source.getHeight();
			Bitmap.Config config = source.getConfig();

			FileChannel channel = randomAccessFile.getChannel();
			// The mapped length is row bytes times height, which is exactly what
			// copyPixelsToBuffer writes; for example, 100 rows of 400 bytes map 40000 bytes.
			MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, source.getRowBytes() * height);
			source.copyPixelsToBuffer(buffer);

			copy = Bitmap.createBitmap(width, height, config);
			// The write left the buffer position at its end, so it is rewound to make the read
			// start from the first pixel.
			buffer.position(0);
			copy.copyPixelsFromBuffer(buffer);

			channel.close();
			randomAccessFile.close();

			tempFile.delete();
		}
		catch (FileNotFoundException e) {

			e.printStackTrace();
		}
		catch (IOException e) {

			e.printStackTrace();
		}

		return "done";
	}

	public final void start() {
		execute();
	}

}
