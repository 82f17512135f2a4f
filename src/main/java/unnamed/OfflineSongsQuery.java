/*
 * Scans every offline_songs row and, in the inherited result object, builds an "array" of the rows
 * whose link file does not exist. The constructor passes sql to the parent, but compute runs its
 * own fixed query and returns an empty string either way. Each row is copied column by column,
 * under the same keys OfflineSongsAvailLoader reads.
 */
package unnamed;

import android.database.Cursor;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manager and args arguments are not kept; only sql goes to the parent.
 */
public final class OfflineSongsQuery extends JsonRequestTask
{
    public OfflineSongsQuery(final OfflineSyncManager manager, final String sql, final String[] args) {
        super(sql, null);
    }
    
    // collects the stored offline songs whose file is missing
    @Override
    protected final String compute() {
        // Every row is scanned; the sql given to the constructor plays no part here.
        final Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM offline_songs", null);
        try {
            // The array is put before the loop, so a table with no missing files still yields an
            // empty "array".
            this.result.put("array", new JSONArray());
            while (cursor.moveToNext()) {
                final String link = cursor.getString(cursor.getColumnIndex("link"));
                // A row counts as missing when no file exists at its link path.
                if (!new File(link).exists()) {
                    try {
                        final JSONObject row = new JSONObject();
                        row.put("id", cursor.getInt(cursor.getColumnIndex("id")));
                        row.put("name", cursor.getString(cursor.getColumnIndex("name")));
                        row.put("albumId", cursor.getInt(cursor.getColumnIndex("albumId")));
                        row.put("album", cursor.getString(cursor.getColumnIndex("album")));
                        row.put("cover", cursor.getString(cursor.getColumnIndex("cover")));
                        row.put("format", cursor.getString(cursor.getColumnIndex("format")));
                        row.put("duration", cursor.getInt(cursor.getColumnIndex("duration")));
                        row.put("version", cursor.getString(cursor.getColumnIndex("version")));
                        row.put("rate", cursor.getInt(cursor.getColumnIndex("rate")));
                        row.put("link", cursor.getString(cursor.getColumnIndex("link")));
                        row.put("lrc", cursor.getString(cursor.getColumnIndex("lrc")));
                        this.result.getJSONArray("array").put(row);
                    }
                    catch (JSONException ex) {
                        // A JSONException on one row skips only that row; the scan goes on.
                        ex.printStackTrace();
                    }
                }
            }
            cursor.close();
            return "";
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
