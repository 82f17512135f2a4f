package unnamed;

import java.util.ArrayList;

final class UserInfoCallback extends ListResultCallback {
    private MusicController controller;

    UserInfoCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(String text, String arg, ArrayList result) {
        // Passes true, where NetworkEventCallback passes false for its results.
        this.controller.eventListener.onChannelLoaded(text, arg, result, true);
    }

    @Override
    public final void onError(Exception e) {
        this.controller.eventListener.onChannelLoadFailed();
    }
}
