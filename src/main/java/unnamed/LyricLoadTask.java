/*
 * Loads lyric text from a file or an http url and turns it into a time-sorted list of lines for a
 * callback. start registers the task under the text tag, and execute passes source to AsyncTask,
 * whose doInBackground reads the raw text. onPostExecute posts a LyricParseTask to the worker
 * thread, which fills the shared lines field and posts resultRunnable to the main thread, where
 * the callback receives the list. lines is the hand-off between those threads and is replaced on
 * every parse.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 歌词载入任务
 */
public final class LyricLoadTask extends AsyncTask implements PlayerControls {
    /**
     * http/https url地址检测正则式
     */
    private static final Pattern urlPattern = Pattern.compile("^http.*$");
    /**
     * 歌词源地址字符串
     * 可以是本地文件 / http/https url
     */
    private String source;
    /**
     * 回调对象
     */
    ListCallback callback;
    /**
     * 歌词列表临时对象
     * 负责临时在子线程和主线程间传递结果
     */
    ArrayList lines;
    /**
     * 歌词匹配正则式
     */
	static final Pattern lyricTagPattern = Pattern.compile("\\[(.*?)](.*?)(?=(\\[|$))");
    /**
     * 歌词时间匹配正则式
     */
	static final Pattern timePattern = Pattern.compile("^\\d+$");
    /**
     * 主线程中承接任务结果的Runnable对象
     */
    Runnable resultRunnable = new LyricResultRunnable(this);
    /**
     * 来自子线程的回调方法
     * 根据来源为url或本地路径载入歌词内容
     */
    @ Override
    protected final Object doInBackground(Object ... params) {
        String target = ((String[])params)[0];
        // Only a target beginning with http counts as a url; one fixed substring is replaced in it
        // before it is fetched.
        if (urlPattern.matcher(target).find()) {
            target = target.replace("zhangmenshiting", "fm");
            return fetchUrl(target);
        } else {
            return readFile(target);
        }
    }
    /**
     * 来自主线程的回调方法
     * 投递解析任务到自定义线程服务
     */
    @ Override
    protected final void onPostExecute(Object result) {
        WorkerHandler.postToWorker(new LyricParseTask(this, (String)result));
    }
    /**
     * 构造函数
     * @param source 歌词源地址字符串
     */
    public LyricLoadTask(String source) {
        this.source = source;
    }
    /**
     * 设置回调对象
     * @param callback 回调对象
     */
    public final void setCallback(ListCallback callback) {
        this.callback = callback;
    }
    /**
     * 读取歌词文件并拼接为歌词字符串
     * @param path 歌词文件本地路径
     * @return 歌词字符串
     */
    private static String readFile(String path) {
        // Each line gets a leading space, so a file with lines A and B yields " A B"; the tag
        // pattern later splits on brackets, not newlines.
        StringBuilder lrc = new StringBuilder();
        BufferedReader reader = null;
        try {
            File lyricFile = new File(path);
            reader = new BufferedReader(new FileReader(lyricFile));
            String line;
            while ((line = reader.readLine()) != null) {
                lrc.append(" ").append(line);
            }
            reader.close();
            return lrc.toString();
        } catch (Exception e) {
            // A missing or unreadable file yields whatever was read before the error, often an
            // empty string, which then parses to an empty list.
            e.printStackTrace();
        }
        return lrc.toString();
    }
    /**
     * 读取网络歌词并拼接为歌词字符串
     * @param url 网络歌词url
     * @return 歌词字符串
     */
    private static String fetchUrl(String url) {
        StringBuilder lrc = new StringBuilder();
        // A new client is made per call and no gzip header is sent, so the body is read as plain
        // text in the platform default charset.
        DefaultHttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(url);
        HttpResponse resp;
        InputStream stream = null;
        BufferedReader reader = null;
        try {
            resp = client.execute(request);
            HttpEntity entity = resp.getEntity();
            stream = entity.getContent();
            reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                lrc.append(" ").append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lrc.toString();
    }
    public final String getUrl() {
        return source;
    }
    /**
     * 开始执行本任务
     */
    public final void start() {
        TaskManager.getInstance().register(this, "text");
        TaskManager.getInstance().executeIfPermitted(this);
    }
    /**
     * 执行本任务
     */
    public final void execute() {
        // An empty source skips AsyncTask, so no parse runs and the callback is never called.
        if (!source.equals("")) {
            // 使用base执行任务
            super.execute(new String[]{source});
        }
    }
    /**
     * 终止本任务
     */
    public final void cancel() {
        super.cancel(true);
    }
}
