/*
 * Performs one HTTP request in the background and delivers the body to a JSON callback on the main
 * thread. start registers the task with TaskManager under the text tag and runs it only if the
 * validator allows. execute then hands the url to AsyncTask, doInBackground calls fetch, and
 * onPostExecute parses the returned string. The constructor picks the request kind: a params map
 * gives POST, the boolean constructor gives HEAD, and otherwise GET is used. Every request carries
 * the shared static bduss value as a cookie.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * http请求任务
 */
public final class HttpRequestTask extends AsyncTask implements PlayerControls {
    /**
     * 百度账号BDUSS验证字符串
     */
    public static String bduss = "";
    /**
     * 回调对象
     */
    private JsonCallback callback;
    /**
     * post参数表
     */
    private HashMap params = null;
    /**
     * 是否只发送HEAD请求
     */
    private boolean headOnly = false;
    /**
     * 请求的url
     */
    private String url = "";
    /**
     * 进行网络请求的方法
     * 请求完成后回调在主线程被执行
     */
    @ Override
    protected final Object doInBackground(Object ... params) {
        // execute always passes a String array, so the cast holds; fetch reads only its first
        // element.
        return this.fetch((String[])params);
    }
    /**
     * 来自主线程的回调
     * 尝试解析请求响应的字符串
     * 为json对象 并执行回调的方法
     */
    @ Override
    protected final void onPostExecute(Object result) {
        String body = (String)result;
        // An empty body stands for every failure; because fetch returns an empty string for HEAD,
        // a HEAD request always ends in onError.
        if (body.equals("")) {
            if (this.callback != null) {
                this.callback.onError(new Exception());
            }
        } else {
            try {
                // Text that is not a JSON object, such as a bare array, throws here and is passed
                // to onError with the parsing exception.
                JSONObject jsonObject = new JSONObject(body);
                if (this.callback != null) {
                    this.callback.onJson(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onError(e);
                }
            }
        }
    }
    /**
     * 构造函数
     * @param url 地址
     */
    public HttpRequestTask(String url) {
        this.url = url;
    }
    /**
     * 构造函数
     * @param url 地址
     * @param params POST提交数据参数组
     */
    public HttpRequestTask(String url, HashMap params) {
        this(url);
        this.params = params;
    }
    /**
     * 构造函数
     * 总是以HEAD方式请求
     * @param url 地址
     * @param headOnly 未使用
     */
    public HttpRequestTask(String url, boolean headOnly) {
        this(url);
        this.headOnly = true;
    }
    /**
     * 向任务管理者登记并申请开始本任务
     */
    public final void start() {
        TaskManager.getInstance().register(this, "text");
        // If the validator refuses, the task stays registered until executeByTag or cancelByTag
        // deals with it.
        TaskManager.getInstance().executeIfPermitted(this);
    }
    public final String getUrl() {
        return url;
    }
    /**
     * 执行本任务
     */
    public final void execute() {
        // An empty url skips AsyncTask entirely, so onPostExecute never runs and the callback gets
        // no reply.
        if (!url.equals("")) {
            // 使用base执行任务
            super.execute(new String[]{url});
        }
    }
    /**
     * 终止本任务
     */
    public final void cancel() {
        super.cancel(true);
    }
    /**
     * 设置回调对象
     * @param cb 回调对象
     */
    public final void setCallback(JsonCallback cb) {
        callback = cb;
    }
    /**
     * POST请求建设方法
     * @param url 目标URL
     * @return Http请求对象
     */
    private HttpRequestBase buildPost(String url) {
        HttpPost request = new HttpPost(url);
        ArrayList pairs = new ArrayList();
        // Keys and values are cast to String, so the map must hold only strings.
        Iterator iterator = this.params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            pairs.add(new BasicNameValuePair(key, (String)this.params.get(key)));
        }
        try {
            // An encoding failure is ignored, and the POST is then sent without a body.
            request.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        } catch (Exception exception) {
        }
        return request;
    }
    /**
     * 进行Http访问请求
     * 分为POST / HEAD / GET三种方式
     * 对返回的字节进行拼接后返回
     * @param urls 目标URL
     * @return 服务器响应内容
     */
    private String fetch(String ... urls) {
        String requestUrl = urls[0];
        DefaultHttpClient client = DpUtil.getHttpClient();
        StringBuilder builder = new StringBuilder();
        HttpRequestBase request;
        if (this.params != null) {
            request = this.buildPost(requestUrl);
        } else if (this.headOnly) {
            request = new HttpHead(requestUrl);
        } else {
            request = new HttpGet(requestUrl);
        }
        // A fresh store holding only BDUSS replaces the client's cookie store; the same value is
        // also sent as a raw Cookie header.
        CookieStore cookies = new BasicCookieStore();
        cookies.addCookie(new BasicClientCookie("BDUSS", bduss));
        client.setCookieStore(cookies);
        request.setHeader("Cookie", "BDUSS=" + bduss);
        request.setHeader("Accept-Encoding", "gzip");
        try {
            HttpResponse response = client.execute(request);
            if (this.headOnly) {
                // A HEAD response has no body, so the empty string is returned at once.
                return "";
            }
            InputStream stream = response.getEntity().getContent();
            Header header = response.getFirstHeader("Content-Encoding");
            InputStream bodyStream;
            // gzip was requested above, so the response may be compressed; only a gzip
            // Content-Encoding is unwrapped.
            if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
                bodyStream = new GZIPInputStream(stream);
            } else {
                bodyStream = stream;
            }
            // Lines are joined with no separator and decoded in the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(bodyStream));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (Exception e) {
            // A network or read error keeps whatever was read so far, and that partial text still
            // goes on to the JSON parser.
            e.printStackTrace();
        }
        return builder.toString();
    }
    /**
     * 从public父类继承的方法
     * doInBackground执行前提供的回调 暂时未用到
     */
    protected final void onPreExecute() {
    }
}
