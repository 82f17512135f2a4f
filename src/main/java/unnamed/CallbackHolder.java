/*
 * Holds one JsonCallback that NetworkJsonCallback forwards results and errors to.
 */
package unnamed;

public final class CallbackHolder {
    JsonCallback callback;

    public CallbackHolder(JsonCallback callback) {
        this.callback = callback;
    }
}
