/*
 * Runs on the worker thread to open the writable database, then hands control back to the main
 * thread for the open callback.
 */
package unnamed;

/**
 * 数据库开始打开任务
 */
final class DbOpenTask implements Runnable {
    /**
     * 上级管理者
     */
    private DatabaseManager manager;
    /**
     * 构造函数
     * @param manager 上级管理者
     */
    DbOpenTask(DatabaseManager manager) {
        this.manager = manager;
    }
    /**
     * 执行任务
     * 创建帮助器
     * 打开可写数据库
     * 投递结果runnable到主线程
     */
    public final void run() {
        manager.database = new SongDatabaseHelper(manager.context).getWritableDatabase();
        // Posted only after database is set, so the callback sees an open connection.
        WorkerHandler.postToMain(manager.readyTask);
    }
}
