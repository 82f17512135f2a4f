package unnamed;

/**
 * 音乐文件链接获取过程中的回调
 * 获取到结果后负责将url存入下载项的相应字段
 * 如果遇到错误则清空任务队列并报告错误
 */
final class SongLoadCallback extends ResultCallback {
    private final String fileType;
    private DownloadQueue owner;
    /**
     * 构造方法
     * @param queue DownloadQueue对象
     * @param name 键名
     */
    SongLoadCallback(DownloadQueue queue, String type) {
        fileType = type;
        owner = queue;
    }
    /**
     * 回调
     * 根据键名将链接存入下载项的相应字段 并继续下一个任务
     */
    public final void onComplete(String path) {
        if (fileType == "audio") {
            owner.song.songLink = path;
        }
        if (fileType == "cover") {
            owner.song.picUrl = path;
        }
        if (fileType == "lrc") {
            owner.song.lrcLink = path;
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
