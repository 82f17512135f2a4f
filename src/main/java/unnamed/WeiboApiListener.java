/*
 * No-op base listener for every event the player reports: account, channels and playlist, song and
 * play state, progress, cover and lyrics, network, call and headset state, settings, offline sync,
 * and update download. Every method body here is empty. Subclasses override only the events they
 * handle.
 */
package unnamed;

import java.util.ArrayList;

public class WeiboApiListener {
    public void onAccountChanged(final UserAccount userAccount) {
    }

    /**
     * songs is a raw ArrayList, so the compiler does not check its element type.
     */
    public void onChannelLoaded(final String channelId, final String channelName, final ArrayList songs,
                          final Boolean isNewChannel) {
    }

    public void onChannelLoadFailed() {
    }

    public void onChannelListChanged() {
    }

    public void onChannelListFailed() {
    }

    public void onPlaylistReady() {
    }

    public void onSongInfo(final Song song, final String status) {
    }

    public void onSongReady() {
    }

    public void onRemoteAction(final String action) {
    }

    public void onPlayState(final PlayerStatus status) {
    }

    public void onProgress(final int position) {
    }

    public void onCoverLoaded() {
    }

    public void onLyricsLoaded() {
    }

    public void onNetworkTypeChanged(final NetworkType networkType) {
    }

    public void onCallStateChanged(final WorkerState callState) {
    }

    public void onHeadsetStateChanged(final ConnectionStatus headsetStatus) {
    }

    public void onSettingsChanged() {
    }

    public void onOfflineDownloadStarted() {
    }

    public void onOfflineSyncFinished() {
    }

    public void onOfflineDownloadFailed() {
    }

    public void onVersionChecked(final int versionCode, final String versionName) {
    }

    public void onDownloadProgress(final int percent) {
    }

    public void onDownloadEnded() {
    }
}
