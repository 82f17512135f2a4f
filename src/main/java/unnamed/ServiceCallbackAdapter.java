package unnamed;

final class ServiceCallbackAdapter extends SettingChangeCallback {
    private MusicController controller;

    ServiceCallbackAdapter(MusicController controller) {
        this.controller = controller;
    }

    /**
     * The key is ignored; the event listener is only told onSettingsChanged.
     */
    @Override
    public final void onSettingChanged(String key) {
        this.controller.eventListener.onSettingsChanged();
    }
}
