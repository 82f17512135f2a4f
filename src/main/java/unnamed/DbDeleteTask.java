/*
 * Carries one delete request to the worker thread, capturing the table and where clause when it is
 * posted and applying them to the manager's shared database when it runs.
 */
package unnamed;

/**
 * 数据库删除任务
 */
final class DbDeleteTask implements Runnable {
    /**
     * 上级管理者
     */
    private DatabaseManager manager;
    /**
     * 表名
     */
    private final String table;
    /**
     * where子句
     */
    private final String whereClause;
    /**
     * where参数数组
     */
    private final String[] whereArgs;
    /**
     * 构造函数
     * @param manager 上级管理者
     * @param table 表名
     * @param whereClause where子句
     * @param whereArgs where参数数组
     */
    DbDeleteTask(DatabaseManager manager, String table, String whereClause, String[] whereArgs) {
        this.manager = manager;
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }
    /**
     * 执行任务
     */
    public final void run() {
        // database is read when the task runs, not when it is posted; the deleted row count is
        // discarded.
        manager.database.delete(table, whereClause, whereArgs);
    }
}
