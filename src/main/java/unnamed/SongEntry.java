package unnamed;

/**
 * url starts empty. info and song stay null until assigned.
 */
public final class SongEntry {
    public ApiResponse info;
    public Song song;
    public String url;

    public SongEntry() {
        this.url = "";
    }
}
