/*
 * Contract for a share channel: it sends a SongBundle and reports the outcome to a
 * ShareResultCallback.
 */
package unnamed;

/**
 * Interface with no defaults. Implementers must provide both methods.
 */
public interface ShareHandler {
    void share(SongBundle bundle);

    void setResultCallback(ShareResultCallback callback);
}
