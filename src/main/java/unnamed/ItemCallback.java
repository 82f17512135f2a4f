/*
 * No-op base callback receiving an ExpiringToken on success or an error signal; subclasses
 * override both.
 */
package unnamed;

public class ItemCallback {
    public void onToken(final ExpiringToken token) {
    }

    public void onError() {
    }
}
