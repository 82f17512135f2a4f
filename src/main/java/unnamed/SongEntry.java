package unnamed;

/**
 * actionCode starts empty. channel and song stay null until assigned.
 */
public final class SongEntry {
    public ApiResponse channel;
    public Song song;
    public String actionCode;

    public SongEntry() {
        this.actionCode = "";
    }
}
