package unnamed;

/**
 * Interface with no defaults. Implementers must provide both methods.
 */
public interface SongLoadCallback2 {
    void share(SongBundle bundle);

    void setResultCallback(ErrorCallback2 callback);
}
