/*
 * Main-thread end of the open sequence: it invokes the callback that DatabaseManager.open stored
 * before posting the open task.
 */
package unnamed;

/**
 * 数据库打开完成任务
 */
final class DbReadyTask implements Runnable {
    /**
     * 上级管理者属性
     */
    private DatabaseManager manager;
    /**
     * 构造函数
     * @param manager 上级管理者
     */
    DbReadyTask(DatabaseManager manager) {
        this.manager = manager;
    }
    /**
     * 执行任务
     * 调用数据库打开回调
     */
    public final void run() {
        manager.callback.onDone();
    }
}
