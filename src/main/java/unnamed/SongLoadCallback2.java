package unnamed;

/**
 * Interface with no defaults. Implementers must provide both methods.
 */
public interface SongLoadCallback2 {
    void onSongLoaded(SongBundle bundle);

    void onLyricLoaded(ErrorCallback2 callback);
}
