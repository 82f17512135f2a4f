/*
 * Base listener handed a completion path string; the default does nothing.
 */
package unnamed;

public class StringCallback {
    public void onComplete(String path) {
    }
}
