package unnamed;

final class ShareCallback2 extends ErrorCallback2
{
    private PlaybackManager controller;
    
    ShareCallback2(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onStart() {
        this.controller.showToast("分享成功");
    }
    
    /**
     * On failure, shows the exception message and clears the stored token for s.
     */
    @Override
    public final void onError(final String s, final Exception ex) {
        this.controller.showToast(ex.getMessage());
        this.controller.setOAuthToken(s, (ExpiringToken)null);
    }
}
