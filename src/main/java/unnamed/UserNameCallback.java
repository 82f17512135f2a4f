package unnamed;

final class UserNameCallback extends PairCallback
{
    private PlaybackManager controller;
    
    UserNameCallback(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    /**
     * Saves the name s2 under "oauth_" + s + "_user"; for example, s "x" gives "oauth_x_user".
     */
    @Override
    public final void onPair(final String s, final String s2) {
        final MusicController model = this.controller.model;
        new StringBuilder("setSNSUserName ").append(s).append(" ").append(s2).toString();
        model.prefs.saveSetting("oauth_" + s + "_user", s2);
    }
}
