/*
 * Reports share outcomes through the PlaybackManager it was built with: a fixed toast on success.
 * WeiboShare passes "weibo" as the target of its failures, so that token is the one cleared.
 */
package unnamed;

final class ShareResultReporter extends ShareResultCallback
{
    private PlaybackManager controller;
    
    ShareResultReporter(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onSuccess() {
        this.controller.showToast("分享成功");
    }
    
    /**
     * On failure, shows the exception message and clears the stored token for target.
     */
    @Override
    public final void onError(final String target, final Exception error) {
        this.controller.showToast(error.getMessage());
        this.controller.setOAuthToken(target, null);
    }
}
