/*
 * Answers TaskManager's permission check for a queued task, keyed by its tag and the current
 * network type. Image and file tasks, and any unknown tag, always pass. Audio and text tasks are
 * weighed against wifi-only mode, loss of connection and whether the offline channel is selected.
 * Along the way a check may switch channels, show a toast, send or withdraw a sticky broadcast, or
 * cancel the task.
 */
package unnamed;

import android.content.Intent;

final class PlaybackMonitor extends Validator {
    private PlaybackManager playbackManager;

    PlaybackMonitor(PlaybackManager manager) {
        playbackManager = manager;
    }

    @Override
    public final Boolean validate(PlayerControls task, String tag) {
        // Read once, so every branch below judges the same network type.
        NetworkType network = playbackManager.model.getNetworkType();
        if (tag.equals("image")) {
            return true;
        } else if (tag.equals("file")) {
            return true;
        } else if (tag.equals("audio")) {
            // With wifi-only set, non-offline audio is refused. The sticky broadcast is kept in
            // need3gPlayIntent so the wifi branch can withdraw it.
            if (network == NetworkType.MOBILE) {
                if (playbackManager.model.isWifiOnly() && !playbackManager.model.currentChannel.id.equals("offline")) {
                    playbackManager.need3gPlayIntent = new Intent("need_3g_play");
                    playbackManager.broadcastIntent(playbackManager.need3gPlayIntent, true);
                    return false;
                }
                // On mobile, audio is allowed when wifi-only is off or the offline channel is
                // playing.
                return true;
            } else if (network == NetworkType.DISCONNECT) {
                // Disconnected: the offline channel may play. Otherwise a logged-in user with
                // offline on and at least one cached song is switched to the offline channel, and
                // other cases get a toast.
                if (playbackManager.model.currentChannel.id.equals("offline")) {
                    return true;
                }
                // A logged-out user who already has offline enabled gets no toast at all.
                if (playbackManager.model.userInfo.isLoggedIn()) {
                    if (!playbackManager.model.isOfflineEnabled()) {
                        playbackManager.showToast("网络无法连接, 且您关闭了离线播放, 无法播放离线红心歌曲");
                    } else {
                        if (playbackManager.model.getOfflineCount() > 0) {
                            playbackManager.loadChannelById("offline");
                        } else {
                            playbackManager.showToast("红心频道还没有歌曲, 无法离线收听");
                        }
                    }
                } else if (!playbackManager.model.isOfflineEnabled()) {
                    playbackManager.showToast("网络无法连接, 登录后开启离线功能, 红心歌曲可以离线收听");
                }
                // Read after any switch above, so the result is true only if model.currentChannel
                // now has the id offline.
                return playbackManager.model.currentChannel.id.equals("offline");
            } else if (network == NetworkType.WIFI) {
                // On wifi, a sticky broadcast left by an earlier mobile refusal is withdrawn and
                // forgotten.
                if (playbackManager.need3gPlayIntent != null) {
                    playbackManager.context.removeStickyBroadcast(playbackManager.need3gPlayIntent);
                    playbackManager.need3gPlayIntent = null;
                }
                // Offline playback on wifi is refused and the favourites channel is loaded, so the
                // audio comes from the network instead.
                if (playbackManager.model.currentChannel.id.equals("offline")) {
                    playbackManager.loadChannelById("lovesongs");
                    return false;
                }
            }
            // Reached only on wifi outside the offline channel or on another network type; either
            // way the result is true.
            if (task.getUrl().contains("baidufm/offline")) return true;
        } else if (tag.equals("text")) {
            // Text requests are limited only while disconnected; any other network lets them
            // through.
            if (network == NetworkType.DISCONNECT) {
                // Offline, click-log and passport requests are allowed while disconnected
                if (task.getUrl().contains("baidufm/offline")) {
                } else if (task.getUrl().contains("nsclick")) {
                } else if (task.getUrl().contains("passport")) {
                } else if (playbackManager.model.currentChannel.id.equals("offline") && task.getUrl().contains("playlist")) {
                    // A playlist request on the offline channel is cancelled as well as refused,
                    // with a toast.
                    playbackManager.showToast("网络无法连接, 继续播放离线红心歌曲");
                    TaskManager.getInstance().cancel(task);
                    return false;
                } else {
                    // Any other text request is refused; a playlist request outside the offline
                    // channel also tries the same switch to offline as the audio branch.
                    if (!playbackManager.model.currentChannel.id.equals("offline") && task.getUrl().contains("playlist")) {
                        if (playbackManager.model.userInfo.isLoggedIn()) {
                            if (!playbackManager.model.isOfflineEnabled()) {
                                playbackManager.showToast("网络无法连接, 且您关闭了离线播放, 无法播放离线红心歌曲");
                            } else {
                                if (playbackManager.model.getOfflineCount() > 0) {
                                    playbackManager.loadChannelById("offline");
                                } else {
                                    playbackManager.showToast("红心频道还没有歌曲, 无法离线收听");
                                }
                            }
                        } else if (!playbackManager.model.isOfflineEnabled()) {
                            playbackManager.showToast("网络无法连接, 登录后开启离线功能, 红心歌曲可以离线收听");
                        }
                    }
                    return false;
                }
            }
        }
        return true;
    }
}
