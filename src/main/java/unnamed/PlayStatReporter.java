/*
 * Updates a song's loved and hated flags for a user action, then sends the action to the server as
 * a form POST through HttpRequestTask. Entries pass through a pending list that is drained into
 * one batch on every call, so each batch holds only the entry just added. The reply goes to
 * UserOpResultCallback, which is given this reporter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 播放统计信息上传管理者
 * 在播放器模块中
 * 用于向服务器上传用户对曲目的爱与恨的统计
 */
public final class PlayStatReporter {
    /**
     * 记录用户对一首歌曲的操作并上传
     * @param action 行为枚举对象
     * @param song 歌曲对象
     * @param channel 频道对象
     * 该方法会将列表中所有尚未上传的记录一次上传
     */
    public final void report(SongAction action, Song song, ApiResponse channel) {
        if (song != null) {
            switch (action){
            case LOVE:
                // Loving a song clears hate and hating clears love, while DELOVE and DEHATE clear
                // only their own flag.
                if (!song.loved) {
                    song.hated = false;
                    song.loved = true;
                }
                break;
            case DELOVE:
                if (song.loved) {
                    song.loved = false;
                }
                break;
            case HATE:
                song.loved = false;
                song.hated = true;
                break;
            case DEHATE:
                song.hated = false;
                break;
            default:
                break;
            }
            SongEntry entry = new SongEntry();
            entry.actionCode = action.getCode();
            entry.song = song;
            entry.channel = channel;
            pending.add(entry);
            HttpRequestTask task = null;
            // 用户操作上报地址
            final String url = "http://fm.baidu.com/dev/api/?action=userop&tn=userop&_=" + Math.random();
            ArrayList records = new ArrayList();
            StringBuilder builder = new StringBuilder();
            int end = pending.size();
            for (int i=0; i<end; i++) {
                SongEntry pendingEntry = (SongEntry)pending.get(i);
                // Each record is actionCode|songId|channelId, and records are joined with $$; one
                // entry with code 1, song 7 and channel 3 gives the data 1|7|3.
                records.add(pendingEntry.actionCode + "|" + pendingEntry.song.id + "|" + pendingEntry.channel.id);
            }
            pending.clear();
            for (int i=0; i<records.size(); i++) {
                builder.append((String)records.get(i)).append("$$");
            }
            // 因为结尾多了两个$$符号
            String data = builder.toString().substring(0, builder.toString().length() - 2);
            // 用post方法上传一批数据
            HashMap params = new HashMap();
            params.put("data", data);
            task = new HttpRequestTask(url, params);
            // 回调解析返回的频道与歌曲列表
            task.setCallback(new UserOpResultCallback(this));
            task.start();
        }
    }
    /**
     * 构造函数
     */
    public PlayStatReporter(MultiCallback listener) {
        this.listener = listener;
        pending = new ArrayList();
    }

    private ArrayList pending;
    MultiCallback listener;
}
