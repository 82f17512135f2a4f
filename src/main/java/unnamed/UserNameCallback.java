package unnamed;

final class UserNameCallback extends PairCallback
{
    private PlaybackManager controller;
    
    UserNameCallback(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    /**
     * Saves userName under "oauth_" + platform + "_user"; for example, platform "x" gives
     * "oauth_x_user".
     */
    @Override
    public final void onUserName(final String platform, final String userName) {
        this.controller.model.prefs.saveSetting("oauth_" + platform + "_user", userName);
    }
}
