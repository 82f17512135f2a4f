/*
 * Opens radioapp.db at schema version 1 and creates offline_songs on first open. When the stored
 * version is lower, the table is dropped and recreated, so all offline song rows are lost rather
 * than migrated.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SongDatabaseHelper extends SQLiteOpenHelper
{
    public SongDatabaseHelper(final Context context) {
        super(context, "radioapp.db", null, 1);
    }
    
    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // CREATE TABLE runs here, inside the helper's transaction, so the table exists once the
        // first open returns.
        new CreateTableTask(this, sqLiteDatabase).run();
    }
    
    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int oldVersion, final int newVersion) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS offline_songs");
        this.onCreate(sqLiteDatabase);
    }
    
    @Override
    public final void onOpen(final SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
    }
}
