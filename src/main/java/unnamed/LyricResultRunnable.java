/*
 * Runs on the main thread after parsing and hands the load task's sorted lines to its callback,
 * which must already be set.
 */
package unnamed;

/**
 * 歌词获取结果处理Runnable
 * 用于在主线程承接/处理歌词的结果
 */
final class LyricResultRunnable implements Runnable {
    /**
     * 上级歌词任务管理者
     */
    private LyricLoadTask task;
    /**
     * 构造函数
     * @param loadTask 上级歌词任务管理者
     */
    LyricResultRunnable(LyricLoadTask loadTask) {
        task = loadTask;
    }
    /**
     * 调用回调接口
     * 投递由子线程解析得到的歌词列表
     */
    public final void run() {
        task.callback.onLyricsLoaded(task.lines);
    }
}
