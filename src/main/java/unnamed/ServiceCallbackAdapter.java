package unnamed;

final class ServiceCallbackAdapter extends SettingChangeCallback {
    private MusicController controller;

    ServiceCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    /**
     * The reported value is ignored; the player is only told onFinish.
     */
    @Override
    public final void onSettingChanged(String key) {
        this.controller.eventListener.onSettingsChanged();
    }
}
