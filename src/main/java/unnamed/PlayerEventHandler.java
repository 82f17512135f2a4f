package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Routes player, network, account and UI events to the PlaybackManager. The StringBuilder lines
 * only build log text, which is then discarded.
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
    public final void onItem(final NetworkType connectionStatus) {
        new StringBuilder("onConnectionStatusUpdate ").append(connectionStatus.getLabel()).toString();
        this.controller.syncOfflineSongs();
    }
    
    /**
     * Pauses playback during a call and resumes it afterwards. The interactive flag is set only
     * when this handler did the pausing, so the end of a call never starts music the user had
     * paused.
     */
    @Override
    public final void onGroup(final WorkerState callStatus) {
        PlaybackManager controller;
        new StringBuilder("onCallStatusUpdate ").append(callStatus).append(" ").append(this.controller.model.playState.getLabel()).toString();
        switch (callStatus) {
            case BUSY: {
                if (this.controller.model.playState == PlayerStatus.PLAY) {
                    this.controller.pause();
                    controller = this.controller;
                    controller.interactive = true;
                    break;
                }
                break;
            }
            case IDLE: {
                // Both conditions are needed: resume only a pause that BUSY caused and that is
                // still in effect.
                if (this.controller.interactive && this.controller.model.playState == PlayerStatus.PAUSE) {
                    controller = this.controller;
                    controller.interactive = false;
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
    public final void onResult(final ConnectionStatus connectionStatus) {
        new StringBuilder("onHeadsetStatusUpdate ").append(connectionStatus.getLabel()).toString();
        switch (connectionStatus) {
            case DISCONNECTED: {
                this.controller.pause();
                break;
            }
        }
    }
    
    @Override
    public final void onFinish() {
        this.controller.sendIntent("settings");
        this.controller.syncOfflineSongs();
    }
    
    /**
     * Offline songs are re-synced on every account change. After logout, a "private" or
     * "lovesongs" channel is swapped for the public default. Any other channel loads a fresh
     * ApiResponse whose url is not set here.
     */
    @Override
    public final void onUser(final UserAccount userAccount) {
        this.controller.syncOfflineSongs();
        if (!userAccount.isLoggedIn()) {
            final ApiResponse currentChannel = new ApiResponse();
            final String currentChannelUrl = this.controller.model.currentChannel.url;
            if (currentChannelUrl.equals("private")) {
                currentChannel.url = "public_tuijian_suibiantingting";
            }
            if (currentChannelUrl.equals("lovesongs")) {
                currentChannel.url = "public_tuijian_suibiantingting";
            }
            this.controller.loadChannel(currentChannel);
        }
    }
    
    /**
     * s is the channel id, s2 its name, and value marks the load that becomes current. Mind the
     * grouping: an empty name fails only when value is true, but a "null" name or an empty list
     * always fails.
     */
    @Override
    public final void onPublish(final String s, final String s2, final ArrayList list, Boolean value) {
        new StringBuilder("channelLoaded ").append(s).toString();
        if ((value && s2.equals("")) || s2.equals("null") || list.size() == 0) {
            // The offline channel gets its own toast and no fallback.
            if (s.equals("offline")) {
                this.controller.showToast("\u7ea2\u5fc3\u9891\u9053\u8fd8\u6ca1\u6709\u6b4c\u66f2, \u65e0\u6cd5\u79bb\u7ebf\u6536\u542c");
                return;
            }
            // With no current channel yet, the default public channel is loaded instead of only
            // showing an error.
            if (this.controller.currentChannel == null) {
                this.controller.loadChannelById("public_tuijian_suibiantingting");
                return;
            }
            this.controller.showToast("\u65e0\u6cd5\u52a0\u8f7d" + s2 + "\u9891\u9053");
        }
        else {
            final ApiResponse channel = new ApiResponse();
            channel.url = s;
            channel.name = s2;
            // Only a load with value true becomes the current channel. The list is passed on
            // either way, and value also decides whether setSourceList clears its loading flag.
            if (value) {
                this.controller.model.setCurrentChannel(channel);
                if (s.equals("offline")) {
                    this.controller.showToast("\u64ad\u653e\u79bb\u7ebf\u7ea2\u5fc3\u6b4c\u66f2\u4e2d");
                }
            }
            this.controller.model.playlist.setSourceList(list, value);
        }
    }
    
    /**
     * An empty channel name at this point loads the offline channel.
     */
    @Override
    public final void onStart() {
        if (this.controller.model.currentChannel.name.equals("")) {
            this.controller.loadChannelById("offline");
        }
    }
    
    /**
     * With no channel url, the stored default is loaded, but "offline" is replaced by "lovesongs".
     */
    @Override
    public final void onPause() {
        this.controller.sendIntent("channel_list");
        if (this.controller.model.currentChannel.url.equals("")) {
            String defaultChannelId = this.controller.model.getDefaultChannelId();
            if (defaultChannelId.equals("offline")) {
                defaultChannelId = "lovesongs";
            }
            this.controller.loadChannelById(defaultChannelId);
        }
    }
    
    @Override
    public final void onResume() {
        this.controller.showToast("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25, \u8bf7\u7a0d\u5019\u518d\u8bd5");
    }
    
    /**
     * A channel's first songs have arrived: its first song plays, whatever played or paused before.
     */
    @Override
    public final void onStop() {
        this.controller.model.nextSong();
        this.controller.sendIntent("channel");
    }
    
    /**
     * "update" only refreshes listeners and may re-sync. Any other status logs play stats for the
     * previous song, broadcasts, and starts the lyrics.
     */
    @Override
    public final void onStatus(final Song song, final String s) {
        final int n = 0;
        if (!s.equals("update")) {
            final String value = String.valueOf(this.controller.model.channelController.getPosition());
            final String value2 = String.valueOf(this.controller.model.channelController.firstPlayTime - this.controller.model.channelController.startTime);
            String reason;
            // Reason codes: "next" gives 1, "error" gives 2, anything else gives 0.
            if (s.equals("next")) {
                reason = "1";
            }
            else if (s.equals("error")) {
                reason = "2";
            }
            else {
                reason = "0";
            }
            new StringBuilder("onSongInfo ").append(this.controller.model.channelController.getPosition()).toString();
            final HashMap<String, String> hashMap = new HashMap<String, String>();
            String s2;
            // isonline is "1" when the current channel url is "offline".
            if (this.controller.model.currentChannel.url.equals("offline")) {
                s2 = "1";
            }
            else {
                s2 = "0";
            }
            hashMap.put("isonline", s2);
            hashMap.put("pt", value);
            hashMap.put("r", reason);
            hashMap.put("ct", value2);
            String value3;
            // fs is "0" only when the song ended with an error.
            if (reason.equals("2")) {
                value3 = "0";
            }
            else {
                value3 = "1";
            }
            hashMap.put("fs", value3);
            final PlayQueue playQueue = this.controller.model.playlist.recentSongs;
            // getSongAt(-1) is the second-to-last entry of recentSongs; with 5 entries that is
            // index 3.
            final Song element = playQueue.getSongAt(-1);
            final ApiResponse currentChannel = this.controller.model.currentChannel;
            // Stats are sent only when that song has a title. A null or empty artists list gives
            // an empty singer.
            if (element != null && !element.title.equals("")) {
                hashMap.put("suid", String.valueOf(element.id));
                String singer;
                if (element.artists != null && element.artists.size() > 0) {
                    singer = ((ArtistInfo)element.artists.get(n)).name;
                }
                else {
                    singer = "";
                }
                hashMap.put("singer", singer);
                hashMap.put("title", element.title);
                hashMap.put("album", element.albumTitle);
                hashMap.put("channel", currentChannel.name);
                this.controller.sendRequest("play", hashMap);
            }
            this.controller.sendIntent("cover");
            this.controller.sendIntent("lyrics");
        }
        final PlaybackManager controller = this.controller;
        // This broadcast goes out for every status, including "update".
        final Intent intent = new Intent("songinfo");
        intent.putExtra("status", s);
        controller.sendIntent(intent);
        if (!s.equals("update")) {
            final ChannelRequest controlBinder = this.controller.model.controlBinder;
            // An empty lyric link reports an empty lyric list at once.
            if (song.lrcLink.equals("")) {
                controlBinder.callback.onList(new ArrayList());
            }
            else {
                // Any earlier lyric task gets play() and is dropped, so the binder holds at most
                // one task.
                if (controlBinder.channel != null) {
                    controlBinder.channel.play();
                    controlBinder.channel = null;
                }
                (controlBinder.channel = new LyricLoadTask(song.lrcLink)).setCallback(new ChannelSongsCallback(controlBinder, song));
                controlBinder.channel.start();
            }
            // Clearing offlineEnabled lets onIndex fire once more for the new song.
            this.controller.offlineEnabled = false;
            this.controller.reportStats();
        }
        // An "update" for a downloaded song re-syncs offline songs.
        if (s.equals("update") && song.downloaded) {
            this.controller.syncOfflineSongs();
        }
    }
    
    /**
     * Consumes the first history entry and plays it as the default channel. With no entry,
     * playback stops and interactive is cleared.
     */
    @Override
    public final void onRefresh() {
        final MusicController model = this.controller.model;
        String recentChannelId = "";
        if (model.history.size() > 0) {
            recentChannelId = (String) model.history.get(0);
            model.history.remove(0);
        }
        if (!recentChannelId.equals("")) {
            this.controller.model.defaultChannelId = recentChannelId;
            this.controller.play();
            return;
        }
        this.controller.model.channelController.stop();
        this.controller.checkPlayStatus(false);
    }
    
    /**
     * PLAY and PAUSE report stats; END and ERROR set interactive.
     */
    @Override
    public final void onPlayState(final PlayerStatus playerStatus) {
        this.controller.sendIntent("play_status");
        if (playerStatus == PlayerStatus.PLAY || playerStatus == PlayerStatus.PAUSE) {
            this.controller.reportStats();
        }
        if (playerStatus == PlayerStatus.END || playerStatus == PlayerStatus.ERROR) {
            this.controller.checkPlayStatus(true);
        }
    }
    
    /**
     * Fires once per song, when n passes 60000 while offlineEnabled is false; onStatus clears the
     * flag for the next song. CompletionTask runs on workHandler.
     */
    @Override
    public final void onIndex(final int n) {
        if (!this.controller.offlineEnabled && n > 60000) {
            this.controller.offlineEnabled = true;
            final PlaybackManager controller = this.controller;
            controller.workHandler.post(new CompletionTask(controller));
        }
    }
    
    @Override
    public final void onLoad() {
        this.controller.sendIntent("cover");
    }
    
    @Override
    public final void onClear() {
        this.controller.sendIntent("lyrics");
    }
    
    @Override
    public final void onShow() {
        this.controller.model.setOnline((Boolean)true);
    }
    
    @Override
    public final void onHide() {
        this.controller.model.setOnline((Boolean)false);
    }
    
    @Override
    public final void onReset() {
        this.controller.model.setOnline((Boolean)false);
    }
    
    /**
     * Remote actions; unknown strings are ignored.
     */
    @Override
    public final void onText(final String action) {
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
     * n is the offered version code. A value not above the installed code shows a toast; a higher
     * one marks "new_version".
     */
    @Override
    public final void onMessage(final int n, final String s) {
        new StringBuilder("onNewVersion ").append(s).toString();
        if (n <= DpUtil.getVersionCode(this.controller.context)) {
            this.controller.showToast("已经是最新版本");
            return;
        }
        this.controller.broadcastIntent("new_version", true);
    }
    
    /**
     * Progress is posted only until onDismiss sets playing; after that, updates are dropped.
     */
    @Override
    public final void onCode(final int n) {
        final PlaybackNotifier authController = this.controller.model.authController;
        if (!authController.playing) {
            WorkerHandler.postToWorker(new DownloadProgressUpdater(authController, n));
        }
    }
    
    @Override
    public final void onDismiss() {
        final PlaybackNotifier authController = this.controller.model.authController;
        // Set before the cancel is posted, so progress that arrives meanwhile is not posted.
        authController.playing = true;
        WorkerHandler.postToWorker(new CancelDownloadTask(authController));
    }
}
