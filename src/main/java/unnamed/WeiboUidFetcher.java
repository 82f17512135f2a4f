/*
 * Looks up the Weibo screen name for an access token in two requests. fetch asks for the uid,
 * UidResponseCallback then requests the profile, and UserResponseCallback passes the name to the
 * PairCallback. token, listener and userCallback are package-visible so those callbacks can read
 * them.
 */
package unnamed;

public final class WeiboUidFetcher implements ListLoadCallback {

    ExpiringToken token;
    PairCallback listener;

    /**
     * Both callbacks are built once per fetcher and keep a reference to it, so repeated fetch
     * calls reuse them.
     */
    private JsonCallback uidCallback = new UidResponseCallback(this);
    JsonCallback userCallback = new UserResponseCallback(this);

    public WeiboUidFetcher(final ExpiringToken token) {
        this.token = token;
    }

    @Override
    public final void setListener(PairCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void fetch() {
        String url = "https://api.weibo.com/2/account/get_uid.json?access_token=" + token.token;
        final HttpRequestTask request = new HttpRequestTask(url);
        request.setCallback(uidCallback);
        request.start();
    }

    // A failed response is dropped; the listener is not notified.
    static void reportError(final WeiboUidFetcher fetcher, final String message) {
    }

}
