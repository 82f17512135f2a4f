package unnamed;

import android.database.Cursor;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The manager and array arguments are not kept; only the url s goes to the parent.
 */
public final class OfflineSongsQuery extends JsonRequestTask
{
    public OfflineSongsQuery(final OfflineSyncManager offlineSyncManager, final String s, final String[] array) {
        super(s, null);
    }
    
    // collects the stored offline songs whose file is missing
    @Override
    protected final String compute() {
        final Cursor query = DatabaseManager.getInstance().query("SELECT * FROM offline_songs", (String[])null);
        try {
            // The "array" in result is replaced with an empty one on every run.
            this.result.put("array", (Object)new JSONArray());
            while (query.moveToNext()) {
                final String string = query.getString(query.getColumnIndex("link"));
                // link is a local file path; a row is reported only when that file does not exist.
                if (!new File(string).exists()) {
                    try {
                        final JSONObject jsonObject = new JSONObject();
                        // A JSON error drops only this row.
                        jsonObject.put("id", query.getInt(query.getColumnIndex("id")));
                        jsonObject.put("name", query.getString(query.getColumnIndex("name")));
                        jsonObject.put("albumId", query.getInt(query.getColumnIndex("albumId")));
                        jsonObject.put("album", query.getString(query.getColumnIndex("album")));
                        jsonObject.put("cover", query.getString(query.getColumnIndex("cover")));
                        jsonObject.put("format", query.getString(query.getColumnIndex("format")));
                        jsonObject.put("duration", query.getInt(query.getColumnIndex("duration")));
                        // The artistId and artist columns are not copied; "version" carries the
                        // song's artistId.
                        jsonObject.put("version", query.getString(query.getColumnIndex("version")));
                        jsonObject.put("rate", query.getInt(query.getColumnIndex("rate")));
                        jsonObject.put("link", query.getString(query.getColumnIndex("link")));
                        jsonObject.put("lrc", query.getString(query.getColumnIndex("lrc")));
                        this.result.getJSONArray("array").put((Object)jsonObject);
                    }
                    catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            query.close();
            // Always returns an empty string; the rows are passed on through result.
            return "";
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
        }
        return "";
    }
}
