/*
 * Base listener handed a service name on a bind request; the default does nothing.
 */
package unnamed;

public class TextCallback {
    public void onBindRequested(String serviceName) {
    }
}
