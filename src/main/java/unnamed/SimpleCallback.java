/*
 * No-op base callback with a single completion hook; subclasses override onDone.
 */
package unnamed;

public class SimpleCallback {
    public void onDone() {
    }
}
