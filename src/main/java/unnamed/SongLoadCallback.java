package unnamed;

/**
 * 音乐文件链接获取过程中的回调
 * 获取到结果后负责将url存入下载项的相应字段
 * 如果遇到错误则清空任务队列并报告错误
 */
final class SongLoadCallback extends ResultCallback {
    private final String key;
    private DownloadQueue owner;
    /**
     * 构造方法
     * @param queue DownloadQueue对象
     * @param name 键名
     */
    SongLoadCallback(DownloadQueue queue, String name) {
        key = name;
        owner = queue;
    }
    /**
     * 回调
     * 根据键名将链接存入下载项的相应字段 并继续下一个任务
     */
    public final void onString(String link) {
        if (key == "audio") {
            owner.item.songLink = link;
        }
        if (key == "cover") {
            owner.item.picUrl = link;
        }
        if (key == "lrc") {
            owner.item.lrcLink = link;
        }
        owner.runNext();
    }
    /**
     * 回调
     * 用于立即取消任务并向上级报告错误
     * @param e 异常对象
     */
    public final void onError(Exception e) {
        owner.tasks.clear();
        owner.listener.onError(e);
    }
}
