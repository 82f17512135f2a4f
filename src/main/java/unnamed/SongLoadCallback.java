/*
 * Receives the outcome of one file download in a DownloadQueue, stores the local path on the
 * queue's song in the field chosen by fileType, and asks the queue to run its next task.
 */
package unnamed;

/**
 * 歌曲文件下载过程中的回调
 * 下载完成后负责将本地路径存入歌曲的相应字段
 * 如果遇到错误则清空任务队列并报告错误
 */
final class SongLoadCallback extends ResultCallback {
    private final String fileType;
    private DownloadQueue owner;
    /**
     * 构造方法
     * @param queue DownloadQueue对象
     * @param type 文件类型
     */
    SongLoadCallback(DownloadQueue queue, String type) {
        fileType = type;
        owner = queue;
    }
    /**
     * 回调
     * 根据文件类型将本地路径存入歌曲的相应字段 并继续下一个任务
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
        // The remaining tasks are cleared before reporting, so the queue stops after the first
        // error.
        owner.tasks.clear();
        owner.listener.onError(e);
    }
}
