/*
 * Reads the listen, like and dislike totals from the counts object of a JSON reply and forwards
 * them to the reporter's MultiCallback listener.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 播放次数请求任务回调类
 */
public final class PlayCountsCallback extends JsonCallback {
    /**
     * 回调
     * 方法尝试从json对象中解析出统计信息
     * 如成功则调用上级的MultiCallback.onUserCounts方法
     * 如失败则调用上级的MultiCallback.onUserCounts(0, 0, 0)方法
     * @param json json对象
     */
    public final void onJson(JSONObject json) {
        try {
            JSONObject counts = json.getJSONObject("counts");
            reporter.listener.onUserCounts(counts.getInt("total_listen"), counts.getInt("like_songs"), counts.getInt("dislike_songs"));
        } catch (Exception e) {
            e.printStackTrace();
            // A missing key or wrong type reports all three totals as zero, so a malformed reply
            // still produces a call.
            reporter.listener.onUserCounts(0, 0, 0);
        }
    }
    /**
     * 构造函数
     * @param statReporter 上级播放统计信息上报者
     */
    public PlayCountsCallback(PlayStatReporter statReporter) {
        reporter = statReporter;
    }

    private PlayStatReporter reporter;
}
