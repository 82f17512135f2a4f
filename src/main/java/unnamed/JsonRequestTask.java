/*
 * Base for tasks that fill a JSON object in the background and pass it to a listener on the main
 * thread. Subclasses override compute, which runs off the main thread and writes into the
 * protected result object using sql and args; the string it returns is ignored, and onPostExecute
 * always delivers result.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * json请求任务
 */
public class JsonRequestTask extends AsyncTask {
    /**
     * 来自后台线程的回调 计算结果json
     */
    @Override
    protected Object doInBackground(Object... params) {
        return compute();
    }
    /**
     * 来自主线程的回调 将结果json交给回调监听者
     */
    @Override
    protected void onPostExecute(Object computed) {
        listener.onJson(result);
    }
    /**
     * 构造函数
     */
    public JsonRequestTask(String query, String[] queryArgs) {
        sql = query;
        args = queryArgs;
        result = new JSONObject();
    }
    /**
     * 设置回调监听者
     * @param callback 回调监听者
     */
    public final void setListener(JsonSuccessCallback callback) {
        listener = callback;
    }
    /**
     * 计算方法 返回空字符串
     * @return 空字符串
     */
    protected String compute() {
        return "";
    }
    /**
     * 执行本任务
     */
    public final void start() {
        // An empty array is passed because compute reads the fields, not the task parameters.
        execute(new String[]{});
    }
    protected String[] args;
    /**
     * 类成员
     * SQL语句 / 结果json / 回调监听者
     */
    protected String sql;
    protected JSONObject result;
    private JsonSuccessCallback listener;
}
