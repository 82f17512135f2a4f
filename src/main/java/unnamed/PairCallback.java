/*
 * No-op base callback receiving a platform name and a user name; subclasses override onUserName.
 */
package unnamed;

public class PairCallback {
    public void onUserName(final String platform, final String userName) {
    }
}
