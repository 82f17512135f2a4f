/*
 * Field-only holder grouping a song, its channel, a cover bitmap and two strings; every field
 * starts null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class SongBundle {
    public Bitmap cover;
    public ApiResponse channel;
    public Song song;
    public String target;
    public String text;
}
