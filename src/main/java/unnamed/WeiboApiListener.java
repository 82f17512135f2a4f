package unnamed;

import java.util.ArrayList;

public class WeiboApiListener {
    public void onUser(final UserAccount userAccount) {
    }

    public void onPublish(final String url, final String title, final ArrayList urls,
                          final Boolean flag) {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onStatus(final Song song, final String message) {
    }

    public void onRefresh() {
    }

    public void onText(final String s) {
    }

    public void onPlayState(final PlayerStatus status) {
    }

    public void onIndex(final int i) {
    }

    public void onLoad() {
    }

    public void onClear() {
    }

    public void onItem(final NetworkType type) {
    }

    public void onGroup(final WorkerState state) {
    }

    public void onResult(final ConnectionStatus status) {
    }

    public void onFinish() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onReset() {
    }

    public void onMessage(final int code, final String s) {
    }

    public void onCode(final int code) {
    }

    public void onDismiss() {
    }
}
