/*
 * Creates the offline_songs table on the database it was given; the helper argument is not kept.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

final class CreateTableTask implements Runnable
{
    private final SQLiteDatabase database;
    
    CreateTableTask(final SongDatabaseHelper songDatabaseHelper, final SQLiteDatabase database) {
        this.database = database;
    }
    
    @Override
    public final void run() {
        // The version column gets Song.artistId from OfflineSongSaver, and link is read back as a
        // local file path by OfflineSongsQuery.
        this.database.execSQL("CREATE TABLE offline_songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name VARCHAR, artistId INTEGER, artist VARCHAR, albumId INTEGER, album VARCHAR, cover VARCHAR, format VARCHAR, duration INTEGER, version VARCHAR, rate INTEGER, link VARCHAR, lrc VARCHAR);");
    }
}
