/*
 * Runs the supplied count query through DatabaseManager on a background thread and stores the
 * first column of the first row under count.
 */
package unnamed;

import android.database.Cursor;

/**
 * 歌曲总数请求任务
 */
public final class SongCountTask extends JsonRequestTask {
    /**
     * 上级方法的重载
     * 在后台线程执行计数查询
     * 并将结果以count键存入结果json
     */
    protected final String compute() {
        Cursor cursor = DatabaseManager.getInstance().query(sql, args);
        // A null cursor leaves result empty, so the listener still receives an object, just
        // without count.
        if (cursor != null) {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            try {
                result.put("count", count);
            } catch (Exception e) {
            	e.printStackTrace();
            }
        }
        return "";
    }
    /**
     * 构造函数
     */
    public SongCountTask(String query, String[] queryArgs) {
        super(query, queryArgs);
    }
}
