/*
 * Base class whose single share-target callback has an empty body.
 */
package unnamed;

/**
 * Empty default method. Subclasses override it only when they need the event.
 */
public class ShareCallbackBase {
    public void onShareTargetChanged() {
    }
}
