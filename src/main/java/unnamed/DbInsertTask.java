/*
 * Carries one row insert to the worker thread, holding the table and values until the task runs
 * against the manager's shared database.
 */
package unnamed;

import android.content.ContentValues;

/**
 * 数据库插入任务
 */
final class DbInsertTask implements Runnable {
    /**
     * 上级管理者
     */
    private DatabaseManager manager;
    /**
     * 表名
     */
    private final String table;
    /**
     * 值数组
     */
    private final ContentValues values;
    /**
     * 构造函数
     * @param manager 上级管理者
     * @param table 表名
     * @param values 值数组
     */
    DbInsertTask(DatabaseManager manager, String table, ContentValues values) {
        this.manager = manager;
        this.table = table;
        this.values = values;
    }
    /**
     * 执行任务
     */
    public final void run() {
        // The returned row id, or -1 on failure, is discarded.
        manager.database.insert(table, null, values);
    }
}
