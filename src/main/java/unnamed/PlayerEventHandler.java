package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes player, network, account and UI events to the PlaybackManager.
 */
final class PlayerEventHandler extends WeiboApiListener
{
    private PlaybackManager controller;
    
    PlayerEventHandler(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    /**
     * Any change in connection status re-syncs the offline songs.
     */
    @Override
    public final void onNetworkTypeChanged(final NetworkType networkType) {
        this.controller.syncOfflineSongs();
    }
    
    /**
     * Pauses playback during a call and resumes it afterwards. The pausedForCall flag is set only
     * when this handler did the pausing, so the end of a call never starts music the user had
     * paused.
     */
    @Override
    public final void onCallStateChanged(final WorkerState callState) {
        switch (callState) {
            case BUSY: {
                if (this.controller.model.playState == PlayerStatus.PLAY) {
                    this.controller.pause();
                    this.controller.pausedForCall = true;
                    break;
                }
                break;
            }
            case IDLE: {
                // Both conditions are needed: resume only a pause that BUSY caused and that is
                // still in effect.
                if (this.controller.pausedForCall && this.controller.model.playState == PlayerStatus.PAUSE) {
                    this.controller.pausedForCall = false;
                    this.controller.play();
                    return;
                }
                break;
            }
        }
    }
    
    /**
     * Only DISCONNECTED pauses playback; other headset states do nothing.
     */
    @Override
    public final void onHeadsetStateChanged(final ConnectionStatus headsetStatus) {
        switch (headsetStatus) {
            case DISCONNECTED: {
                this.controller.pause();
                break;
            }
        }
    }
    
    @Override
    public final void onSettingsChanged() {
        this.controller.sendIntent("settings");
        this.controller.syncOfflineSongs();
    }
    
    /**
     * Offline songs are re-synced on every account change. After logout, a "private" or
     * "lovesongs" channel is swapped for the public default. Any other channel loads a fresh
     * ApiResponse whose id is not set here.
     */
    @Override
    public final void onAccountChanged(final UserAccount userAccount) {
        this.controller.syncOfflineSongs();
        if (!userAccount.isLoggedIn()) {
            final ApiResponse channelToLoad = new ApiResponse();
            final String currentChannelId = this.controller.model.currentChannel.id;
            if (currentChannelId.equals("private")) {
                channelToLoad.id = "public_tuijian_suibiantingting";
            }
            if (currentChannelId.equals("lovesongs")) {
                channelToLoad.id = "public_tuijian_suibiantingting";
            }
            this.controller.loadChannel(channelToLoad);
        }
    }
    
    /**
     * channelId is the channel id, channelName its name, and isNewChannel marks the load that becomes current. Mind the
     * grouping: an empty name fails only when isNewChannel is true, but a "null" name or an empty list
     * always fails.
     */
    @Override
    public final void onChannelLoaded(final String channelId, final String channelName, final ArrayList songs, Boolean isNewChannel) {
        if ((isNewChannel && channelName.equals("")) || channelName.equals("null") || songs.size() == 0) {
            // The offline channel gets its own toast and no fallback.
            if (channelId.equals("offline")) {
                this.controller.showToast("\u7ea2\u5fc3\u9891\u9053\u8fd8\u6ca1\u6709\u6b4c\u66f2, \u65e0\u6cd5\u79bb\u7ebf\u6536\u542c");
                return;
            }
            // With no current channel yet, the default public channel is loaded instead of only
            // showing an error.
            if (this.controller.requestedChannel == null) {
                this.controller.loadChannelById("public_tuijian_suibiantingting");
                return;
            }
            this.controller.showToast("\u65e0\u6cd5\u52a0\u8f7d" + channelName + "\u9891\u9053");
        }
        else {
            final ApiResponse channel = new ApiResponse();
            channel.id = channelId;
            channel.name = channelName;
            // Only a load with isNewChannel true becomes the current channel. The list is passed on
            // either way, and isNewChannel also decides whether setSourceList clears its readyNotified flag.
            if (isNewChannel) {
                this.controller.model.setCurrentChannel(channel);
                if (channelId.equals("offline")) {
                    this.controller.showToast("\u64ad\u653e\u79bb\u7ebf\u7ea2\u5fc3\u6b4c\u66f2\u4e2d");
                }
            }
            this.controller.model.playlist.setSourceList(songs, isNewChannel);
        }
    }
    
    /**
     * An empty channel name at this point loads the offline channel.
     */
    @Override
    public final void onChannelLoadFailed() {
        if (this.controller.model.currentChannel.name.equals("")) {
            this.controller.loadChannelById("offline");
        }
    }
    
    /**
     * With no channel id, the stored default is loaded, but "offline" is replaced by "lovesongs".
     */
    @Override
    public final void onChannelListChanged() {
        this.controller.sendIntent("channel_list");
        if (this.controller.model.currentChannel.id.equals("")) {
            String defaultChannelId = this.controller.model.getDefaultChannelId();
            if (defaultChannelId.equals("offline")) {
                defaultChannelId = "lovesongs";
            }
            this.controller.loadChannelById(defaultChannelId);
        }
    }
    
    @Override
    public final void onChannelListFailed() {
        this.controller.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25, \u8bf7\u7a0d\u5019\u518d\u8bd5");
    }
    
    /**
     * A channel's first songs have arrived: its first song plays, whatever played or paused before.
     */
    @Override
    public final void onPlaylistReady() {
        this.controller.model.nextSong();
        this.controller.sendIntent("channel");
    }
    
    /**
     * "update" only refreshes listeners and may re-sync. Any other status logs play stats for the
     * previous song, broadcasts, and starts the lyrics.
     */
    @Override
    public final void onSongInfo(final Song song, final String status) {
        if (!status.equals("update")) {
            final String playedTime = String.valueOf(this.controller.model.audioPlayer.getPosition());
            final String startDelay = String.valueOf(this.controller.model.audioPlayer.firstPlayTime - this.controller.model.audioPlayer.startTime);
            String reason;
            // Reason codes: "next" gives 1, "error" gives 2, anything else gives 0.
            if (status.equals("next")) {
                reason = "1";
            }
            else if (status.equals("error")) {
                reason = "2";
            }
            else {
                reason = "0";
            }
            final HashMap<String, String> params = new HashMap<String, String>();
            String offlineFlag;
            // isonline is "1" when the current channel id is "offline".
            if (this.controller.model.currentChannel.id.equals("offline")) {
                offlineFlag = "1";
            }
            else {
                offlineFlag = "0";
            }
            params.put("isonline", offlineFlag);
            params.put("pt", playedTime);
            params.put("r", reason);
            params.put("ct", startDelay);
            String finished;
            // fs is "0" only when the song ended with an error.
            if (reason.equals("2")) {
                finished = "0";
            }
            else {
                finished = "1";
            }
            params.put("fs", finished);
            // getSongAt(-1) is the second-to-last entry of recentSongs; with 5 entries that is
            // index 3.
            final Song previousSong = this.controller.model.playlist.recentSongs.getSongAt(-1);
            // Stats are sent only when that song has a title. A null or empty artists list gives
            // an empty singer.
            if (previousSong != null && !previousSong.title.equals("")) {
                params.put("suid", String.valueOf(previousSong.id));
                String singer;
                if (previousSong.artists != null && previousSong.artists.size() > 0) {
                    singer = ((ArtistInfo)previousSong.artists.get(0)).name;
                }
                else {
                    singer = "";
                }
                params.put("singer", singer);
                params.put("title", previousSong.title);
                params.put("album", previousSong.albumTitle);
                params.put("channel", this.controller.model.currentChannel.name);
                this.controller.sendRequest("play", params);
            }
            this.controller.sendIntent("cover");
            this.controller.sendIntent("lyrics");
        }
        // This broadcast goes out for every status, including "update".
        final Intent intent = new Intent("songinfo");
        intent.putExtra("status", status);
        this.controller.sendIntent(intent);
        if (!status.equals("update")) {
            final ChannelRequest lyricRequest = this.controller.model.lyricRequest;
            // An empty lyric link reports an empty lyric list at once.
            if (song.lrcLink.equals("")) {
                lyricRequest.callback.onLyricsLoaded(new ArrayList());
            }
            else {
                // Any earlier lyric task gets cancel() and is dropped, so the lyricRequest holds at most
                // one task.
                if (lyricRequest.lyricTask != null) {
                    lyricRequest.lyricTask.cancel();
                    lyricRequest.lyricTask = null;
                }
                (lyricRequest.lyricTask = new LyricLoadTask(song.lrcLink)).setCallback(new ChannelSongsCallback(lyricRequest, song));
                lyricRequest.lyricTask.start();
            }
            // Clearing completionReported lets onProgress fire once more for the new song.
            this.controller.completionReported = false;
            this.controller.updateNotification();
        }
        // An "update" for a loved song re-syncs offline songs.
        if (status.equals("update") && song.loved) {
            this.controller.syncOfflineSongs();
        }
    }
    
    /**
     * Consumes the first pendingSongLinks entry and plays it as the new songUrl. With no entry,
     * the audio player prepares its url.
     */
    @Override
    public final void onSongReady() {
        final MusicController model = this.controller.model;
        String songLink = "";
        if (model.pendingSongLinks.size() > 0) {
            songLink = (String) model.pendingSongLinks.get(0);
            model.pendingSongLinks.remove(0);
        }
        if (!songLink.equals("")) {
            this.controller.model.songUrl = songLink;
            this.controller.play();
            return;
        }
        this.controller.model.audioPlayer.execute();
        this.controller.checkPlayStatus(false);
    }
    
    /**
     * PLAY and PAUSE refresh notifications; END and ERROR call checkPlayStatus.
     */
    @Override
    public final void onPlayState(final PlayerStatus playerStatus) {
        this.controller.sendIntent("play_status");
        if (playerStatus == PlayerStatus.PLAY || playerStatus == PlayerStatus.PAUSE) {
            this.controller.updateNotification();
        }
        if (playerStatus == PlayerStatus.END || playerStatus == PlayerStatus.ERROR) {
            this.controller.checkPlayStatus(true);
        }
    }
    
    /**
     * Fires once per song, when position passes 60000 while completionReported is false; onSongInfo clears the
     * flag for the next song. CompletionTask runs on workHandler.
     */
    @Override
    public final void onProgress(final int position) {
        if (!this.controller.completionReported && position > 60000) {
            this.controller.completionReported = true;
            this.controller.workHandler.post(new CompletionTask(this.controller));
        }
    }
    
    @Override
    public final void onCoverLoaded() {
        this.controller.sendIntent("cover");
    }
    
    @Override
    public final void onLyricsLoaded() {
        this.controller.sendIntent("lyrics");
    }
    
    @Override
    public final void onOfflineDownloadStarted() {
        this.controller.model.setSyncing(true);
    }
    
    @Override
    public final void onOfflineSyncFinished() {
        this.controller.model.setSyncing(false);
    }
    
    @Override
    public final void onOfflineDownloadFailed() {
        this.controller.model.setSyncing(false);
    }
    
    /**
     * Remote actions; unknown strings are ignored.
     */
    @Override
    public final void onRemoteAction(final String action) {
        if (action.equals("action_remote_skip")) {
            this.controller.next();
            return;
        }
        if (action.equals("action_remote_pause")) {
            this.controller.pause();
            return;
        }
        if (action.equals("action_remote_play")) {
            this.controller.play();
        }
    }
    
    /**
     * versionCode is the offered version code. A value not above the installed code shows a toast; a higher
     * one marks "new_version".
     */
    @Override
    public final void onVersionChecked(final int versionCode, final String versionName) {
        if (versionCode <= DpUtil.getVersionCode(this.controller.context)) {
            this.controller.showToast("已经是最新版本");
            return;
        }
        this.controller.broadcastIntent("new_version", true);
    }
    
    /**
     * Progress is posted only until onDownloadEnded sets downloadEnded; after that, updates are dropped.
     */
    @Override
    public final void onDownloadProgress(final int percent) {
        final PlaybackNotifier notifier = this.controller.model.playbackNotifier;
        if (!notifier.downloadEnded) {
            WorkerHandler.postToWorker(new DownloadProgressUpdater(notifier, percent));
        }
    }
    
    @Override
    public final void onDownloadEnded() {
        final PlaybackNotifier notifier = this.controller.model.playbackNotifier;
        // Set before the cancel is posted, so progress that arrives meanwhile is not posted.
        notifier.downloadEnded = true;
        WorkerHandler.postToWorker(new CancelDownloadTask(notifier));
    }
}
