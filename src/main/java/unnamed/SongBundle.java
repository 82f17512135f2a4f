package unnamed;

import android.graphics.Bitmap;

/**
 * Plain holder. Every field, including cover, starts null.
 */
public final class SongBundle {
    public Bitmap cover;
    public ApiResponse info;
    public Song song;
    public String title;
    public String url;
}
