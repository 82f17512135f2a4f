/*
 * Holds no fields; EventDispatcher.dispatch only checks an instance for null.
 */
package unnamed;

public final class ResultCache {

    @SuppressWarnings("all")
    public ResultCache() {
    }

}
