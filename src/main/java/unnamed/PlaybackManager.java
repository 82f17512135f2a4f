package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

// Playback facade over MusicController: channel loading, offline sync,
// OAuth tokens, toasts and broadcasts.
public final class PlaybackManager {

    public Context context;

    // Handler on the background worker thread
    public Handler workHandler;
    private Handler mainHandler;
    public MusicController model;

    Boolean completionReported, pausedForCall;
    // Last sticky intent, removed again once on wifi
    Intent need3gPlayIntent;

    ApiResponse requestedChannel;

    private Validator taskMonitor;
    private WeiboApiListener eventListener;
    private PairCallback oauthUserListener;

    public ShareResultCallback shareListener;

    private RequestSender requestSender;

    public PlaybackManager(Context context, MusicController model) {
        this.context = context;
        taskMonitor = new PlaybackMonitor(this);
        eventListener = new PlayerEventHandler(this);
        shareListener = new ShareResultReporter(this);
        oauthUserListener = new UserNameCallback(this);
        this.model = model;
        requestSender = new RequestSender();
        // Must run before workerThread's Looper is read on the next line.
        WorkerHandler.ensureStarted();
        workHandler = new Handler(WorkerHandler.workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        completionReported = pausedForCall = false;
        TaskManager.getInstance().setValidator(taskMonitor);
        // Registering the monitor routes every TaskManager permission check, including play's
        // "audio" request, through PlaybackMonitor.validate.
        model.eventListener = eventListener;
    }

    /**
     * SKIP is reported for the song that was playing before the playlist advances.
     */
    public final void next() {
        model.statReporter.report(SongAction.SKIP, model.playlist.currentSong, model.currentChannel);
        PlaylistManager playlist = model.playlist;
        playlist.currentSong = playlist.songIterator.next();
        playlist.addRecentSong(playlist.currentSong);
        playlist.host.onSongInfo(playlist.currentSong, "next");
    }

    /**
     * At the end of a song the next song is taken; it comes back here from onSongReady with its link.
     * Otherwise the link is played, or resumed from pause.
     */
    public final void startPlayer() {
        if (model.playState == PlayerStatus.END) {
            model.nextSong();
            return;
        }
        String songUrl = model.songUrl;
        // The url is set only when it is non-empty and differs from the current one, so a repeated
        // call does not reset the MediaPlayer, and play can resume from pause.
        if (!songUrl.equals("") && !songUrl.equals(model.audioPlayer.getUrl())) {
            model.audioPlayer.setUrl(songUrl);
        }
        model.audioPlayer.play();
    }

    public final void pause() {
        model.audioPlayer.pause();
    }

    public final void play() {
        startPlayer();
    }

    /**
     * A null token stores empty strings for both prefs. Clearing an existing "weibo" token first
     * sends a revoke request carrying the old token. Storing a token shows a toast and, if it is
     * valid, fetches the user id.
     */
    public final void setOAuthToken(String name, ExpiringToken token) {
        ExpiringToken existingToken = model.getOAuthToken(name);
        // Unbinding weibo revokes the previous token
        if (existingToken != null && token == null && name.equals("weibo")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("access_token", existingToken.token);
            new HttpRequestTask("https://api.weibo.com/oauth2/revokeoauth2", params).start();
        }
        model.prefs.saveSetting("oauth_" + name + "_token", token != null ? token.token : "");
        model.prefs.saveSetting("oauth_" + name + "_expiresTime", token != null ? String.valueOf(token.expireTime) : "");
        if (token != null) {
            showToast("成功绑定" + name + "帐号");
            ListLoadCallback uidLoader = null;
            // Taken from the model again rather than from the argument.
            ExpiringToken storedToken = model.getOAuthToken(name);
            if (storedToken.isValid()) {
                if (name.equals("weibo")) {
                    // Only "weibo" has a uid loader; for other names nothing is fetched.
                    uidLoader = new WeiboUidFetcher(storedToken);
                }
                if (uidLoader != null) {
                    uidLoader.setListener(oauthUserListener);
                    uidLoader.fetch();
                }
            }
        }
    }

    public final void loadChannelById(String channelId) {
        ApiResponse channel = new ApiResponse();
        channel.id = channelId;
        loadChannel(channel);
    }

    /**
     * A null channel or empty id is ignored, and so is the id already held in requestedChannel, so
     * selecting the same channel again does not reload.
     */
    public final void loadChannel(ApiResponse channel) {
        if (channel == null || channel.id.equals("")) return;
        if (requestedChannel != null && requestedChannel.id.equals(channel.id)) return;
        requestedChannel = channel;
        // Without a usable connection the favourites channel plays from the offline cache
        if (channel.id.equals("lovesongs") && (model.getNetworkType() == NetworkType.DISCONNECT || model.getNetworkType() == NetworkType.MOBILE && model.isWifiOnly())) {
            // This changes the passed object, which is also requestedChannel now, so both hold
            // "offline".
            channel.id = "offline";
        }
        // Compared with model.currentChannel, a different field from requestedChannel; the loader is
        // replaced only when the model's channel differs.
        if (!channel.id.equals(model.currentChannel.id)) {
            if (channel.id.equals("offline")) {
                String countMessage = "getOfflineCount " + model.getOfflineCount();
                model.songLoader = new OfflineSongLoader(model.context, model.songLoaderListener);
            } else {
                model.songLoader = new OnlineSongLoader(model.songLoaderListener);
            }
            model.songLoader.loadSongs(channel);
        }
    }

    public final void syncOfflineSongs() {
        // Offline, wifi, login and positive quota are all required. The running flag keeps a
        // second sync from starting, and savedCount restarts at 0.
        if (model.isOfflineEnabled() && model.getNetworkType() == NetworkType.WIFI && model.userInfo.isLoggedIn() && model.userInfo.lovedSongCount > 0) {
            OfflineSyncManager offlineCache = model.offlineSyncManager;
            if (offlineCache.running) return;
            offlineCache.running = true;
            offlineCache.savedCount = 0;
            JsonRequestTask offlineSongsQuery = new OfflineSongsQuery(offlineCache, "SELECT * FROM offline_songs", null);
            offlineSongsQuery.setListener(new OfflineSongsAvailLoader(offlineCache));
            offlineSongsQuery.start();
        }
    }

    public final void setEnableOffline(Boolean enabled) {
        // Stored as the string "true" or "false"; nothing else changes here.
        model.prefs.saveSetting("enableOffline", enabled ? "true" : "false");
    }

    public final void setActivityInteractive(Boolean active) {
        // Interactivity is dropped only when the activity becomes inactive while paused.
        if (model.playState == PlayerStatus.PAUSE && !active) {
            model.setProgressPolling(false);
        } else {
            model.setProgressPolling(true);
        }
    }

    /**
     * Toasts are shown from the main thread, so this may be called from the worker thread.
     */
    public void showToast(String message) {
        mainHandler.post(new ToastTask(this, message));
    }

    public final void sendRequest(final String event, HashMap params) {
        // The caller's map is changed; model entries overwrite keys with the same name.
        params.putAll(model.paramMap);
        WorkerHandler.postToWorker(new RequestTask(requestSender, params, event));
    }

    /**
     * Does nothing without a current song. A null params gets a new map, and singer is the first
     * artist's name or an empty string.
     */
    public final void logSongEvent(String event, HashMap params) {
        Song song = model.playlist.currentSong;
        ApiResponse channel = model.currentChannel;
        if (song != null) {
            if (params == null) params = new HashMap<>();
            params.put("suid", String.valueOf(song.id));
            params.put("singer", song.artists != null && song.artists.size() > 0 ? ((ArtistInfo) song.artists.get(0)).name : "");
            params.put("title", song.title);
            params.put("album", song.albumTitle);
            params.put("channel", channel.name);
            sendRequest(event, params);
        }
    }

    // On error skips to the next song on the worker thread, otherwise resumes playback
    void checkPlayStatus(Boolean shouldCheck) {
        // False does nothing.
        if (shouldCheck) {
            if (model.playState == PlayerStatus.ERROR) {
                workHandler.post(new ErrorRetryTask(this));
            } else {
                play();
            }
        }
    }

    void sendIntent(Intent intent) { broadcastIntent(intent, false); }

    /**
     * A sticky broadcast stays after delivery until removed; PlaybackMonitor removes the
     * need_3g_play one once on wifi.
     */
    void broadcastIntent(Intent intent, Boolean sticky) {
        if (sticky) context.sendStickyBroadcast(intent);
        else context.sendBroadcast(intent);
    }

    void sendIntent(String action) {
        sendIntent(new Intent(action));
    }

    void broadcastIntent(String action, Boolean sticky) {
        broadcastIntent(new Intent(action), sticky);
    }

    public final void updateNotification() {
        PlaybackNotifier notifier = model.playbackNotifier;
        Song song = model.playlist.currentSong;
        ApiResponse channel = model.currentChannel;
        PlayerStatus playState = model.playState;
        // The notification update is posted only while notifier.downloadEnded is false.
        if (!notifier.downloadEnded) WorkerHandler.postToWorker(new NotificationUpdater(notifier, song, channel, playState));
    }

}
