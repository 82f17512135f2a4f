package unnamed;

import java.util.ArrayList;

public final class PlayQueue
{
    ArrayList songs;
    
    public PlayQueue() {
        this.songs = new ArrayList();
    }
    
    /**
     * Counts from the end: 0 is the last song, -1 the one before, and a positive offset clamps to the
     * last. With size 5, offset -1 gives index 3. An empty list or a null slot gives a new Song, never
     * null.
     */
    public final Song getSongAt(final int offset) {
        final int position = Math.min(offset + (this.songs.size() - 1), this.songs.size() - 1);
        if (position >= 0 && this.songs.get(position) != null) {
            return (Song) this.songs.get(position);
        }
        return new Song();
    }
}
