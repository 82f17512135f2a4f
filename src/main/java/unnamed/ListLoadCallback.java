/*
 * Contract for a loader that runs through fetch() and reports to a PairCallback listener.
 */
package unnamed;

public interface ListLoadCallback {
    void fetch();

    void setListener(PairCallback listener);
}
