package unnamed;

import java.util.ArrayList;

final class NetworkEventCallback extends MultiCallback {
    private MusicController controller;

    NetworkEventCallback(MusicController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(String text, String arg, ArrayList result) {
        // Passes false, where UserInfoCallback passes true.
        this.controller.eventListener.onChannelLoaded(text, arg, result, false);
    }

    @Override
    public final void onProgress(int first, int loginType, int last) {
        UserAccount userInfo = this.controller.userInfo;
        this.controller.userInfo.lovedSongCount = loginType;
        UserAccount userAccount = this.controller.userInfo;
        this.controller.eventListener.onAccountChanged(this.controller.userInfo);
    }
}
