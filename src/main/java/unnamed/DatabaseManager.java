/*
 * Owns one shared SQLite connection and routes writes through a worker thread. open stores the
 * context and callback, then posts DbOpenTask, which opens the database off the main thread and
 * posts readyTask back to the main thread to fire the callback. insert and delete also run as
 * worker tasks that read the shared database field, while query runs at once on the caller's
 * thread. database is assigned only when the worker task runs, so callers must wait for the
 * callback before other operations see an open connection.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * sqlite数据库管理者
 */
public final class DatabaseManager {
    /**
     * 打开数据库
     * @param context 上下文
     * @param cb 打开完成后的回调
     * 本方法为异步的
     * 只有当回调的onDone()被执行后
     * 其他数据库操作方法才会生效
     */
    public final void open(Context context, SimpleCallback cb) {
        this.context = context;
        callback = cb;
        // Returns at once; isOpen stays false until DbOpenTask has assigned database on the worker
        // thread.
        WorkerHandler.postToWorker(new DbOpenTask(this));
    }
    /**
     * 关闭数据库
     */
    public final void close() {
        if (isOpen()) {
            database.close();
        }
    }
    /**
     * 插入数据
     * @param table 表名
     * @param values 值数组
     */
    public final void insert(String table, ContentValues values) {
        WorkerHandler.postToWorker(new DbInsertTask(this, table, values));
    }
    /**
     * 删除数据
     * @param table 表名
     * @param whereClause where子句
     * @param whereArgs where参数数组
     */
    public final void delete(String table, String whereClause, String[] whereArgs) {
        if (isOpen()) {
            WorkerHandler.postToWorker(new DbDeleteTask(this, table, whereClause, whereArgs));
        }
    }
    /**
     * 查询
     * @param sql 完整的查询语句
     * @param args 查询参数数组
     * @return 游标或null
     */
    public final Cursor query(String sql, String[] args) {
        Cursor cursor = null;
        if (isOpen()) {
            try {
                // SQL errors are printed and swallowed, so a caller gets null both when the
                // database is closed and when the query fails; a non-null cursor belongs to the
                // caller, who must close it.
                cursor = database.rawQuery(sql, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }
    /**
     * 获取数据库管理者的唯一单例对象
     * @return 数据库管理者
     */
    public static DatabaseManager getInstance() {
        return instance;
    }
    /**
     * 是否已经打开数据库
     * @return true/false
     */
    private boolean isOpen() {
        return database != null && database.isOpen();
    }
    /**
     * 构造函数
     */
    private DatabaseManager() {
        // Created once and reused by every open; the instance check only throws if construction
        // runs again after the static field has been set.
        readyTask = new DbReadyTask(this);
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
    }

    SQLiteDatabase database;
    Context context;
    Runnable readyTask;
    SimpleCallback callback;
    private static final DatabaseManager instance = new DatabaseManager();
}
