/*
 * Decodes one image from a local path or an http url into a Bitmap on a background thread and
 * hands it to a callback on the main thread. start registers the task under the image tag, so
 * TaskManager can hold or cancel image loads apart from text requests. loadBitmap stores the
 * decoded bitmap in a field and returns the path as a success marker, and onPostExecute reads that
 * field back on the main thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * 图片载入任务
 */
public final class ImageLoadTask extends AsyncTask implements PlayerControls {
    /**
     * 用于临时保存任务结果的Bitmap对象
     */
    private Bitmap bitmap;
    /**
     * 回调对象
     */
    private BitmapResultCallback callback;
    /**
     * 图片文件本地路径 / url
     */
    private String path = "";
    /**
     * 正则规则 仅用于检测url
     */
    private static final Pattern urlPattern = Pattern.compile("^http.*$");
    /**
     * 在后台线程执行
     * 负责载入本地或网络图片为Bitmap对象
     * 并存储入临时对象中
     */
    @ Override
    protected final Object doInBackground(Object ... params) {
        return this.loadBitmap();
    }
    /**
     * 来自主线程的回调
     * 在doInBackground方法执行完成后执行
     * 当载入Bitmap成功后
     * 将载入的Bitmap对象交给回调
     */
    @ Override
    protected final void onPostExecute(Object result) {
        // Only an exception produces an empty string; if decodeStream returns null for unreadable
        // data, the path is still returned and onBitmap receives null. callback must be set before
        // the task runs.
        if (((String)result).equals("")) {
            this.callback.onError(new Exception());
        } else {
            this.callback.onBitmap(this.bitmap);
        }
    }
    /**
     * 构造函数
     * @param path 图片文件本地路径 / url
     */
    public ImageLoadTask(String path) {
        this.path = path;
    }
    /**
     * 设置回调监听对象
     * @param callback 回调监听对象
     */
    public final void setCallback(BitmapResultCallback callback) {
        this.callback = callback;
    }
    /**
     * 用于载入Bitmap对象
     * @return 成功时为图片路径 失败时为空字符串
     */
    private String loadBitmap() {
        String result = "";
        InputStream stream = null;
        try {
            // Any path that begins with http, including https, is opened as a url; everything else
            // is opened as a file.
            if (ImageLoadTask.urlPattern.matcher(this.path).find()) {
                stream = new URL(this.path).openStream();
            } else {
                stream = new FileInputStream(this.path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inInputShareable = true;
            options.inPurgeable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // A sample size of 1 decodes at full resolution.
            options.inSampleSize = 1;
            this.bitmap = BitmapFactory.decodeStream(stream, null, options);
            result = this.path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on both success and failure; a close error is only printed.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
    public final void start() {
        TaskManager.getInstance().register(this, "image");
        TaskManager.getInstance().executeIfPermitted(this);
    }
    public final String getUrl() {
        return path;
    }
    public final void execute() {
        if (!this.path.equals("")) {
            execute(new String[]{this.path});
        }
    }
    public final void cancel() {
        super.cancel(true);
    }
}
