/*
 * Parses the playlist returned after a user operation, reading the same channel_id, channel_name
 * and list keys as OnlineSongLoader. Unlike there, an empty list or any parse failure delivers
 * nothing and reports no error. Loaded songs go to the PlayStatReporter's listener.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * userop请求(喜欢/不喜欢上传)回调类
 */
final class UserOpResultCallback extends JsonCallback {
    /**
     * 回调方法
     * 方法尝试从json中解析出频道与播放的信息
     * 如成功且列表不为空则调用上级的MultiCallback.onChannelLoaded方法
     * 如失败则忽略
     * @param json json对象
     */
    public final void onJson(JSONObject json) {
        try {
            String id = json.getString("channel_id");
            String name = json.getString("channel_name");
            JSONArray array = json.getJSONArray("list");
            if (array.length() == 0) {
                return;
            }
            ArrayList songs = new ArrayList();
            for (int i=0; i<array.length(); i++) {
                JSONObject songObject = array.getJSONObject(i);
                Song song = new Song();
                song.id = songObject.getInt("id");
                // Type 0 marks the song loved, as in OnlineSongLoader.
                song.loved = songObject.getInt("type") == 0;
                songs.add(song);
            }
            reporter.listener.onChannelLoaded(id, name, songs);
        } catch (Exception e) {
            // 解析失败时忽略
        }
    }
    /**
     * 构造函数
     */
    UserOpResultCallback(PlayStatReporter statReporter) {
        reporter = statReporter;
    }

    private PlayStatReporter reporter;
}
