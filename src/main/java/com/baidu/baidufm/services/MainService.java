/*
 * A bound Android service that owns the music model and the playback manager. Bound clients reach
 * its public methods through the binder. onCreate builds the MusicController first and hands it to
 * PlaybackManager. It then opens the database with a startup task and posts a foreground notifier
 * to the worker thread. Nearly every public method forwards to one of these two objects, several
 * of them through playbackManager.model. onBind, onRebind and onUnbind toggle the manager's
 * interactive flag only for intents whose "source" extra is "player".
 */
package com.baidu.baidufm.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;

import com.baidu.sapi2.SapiHelper;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppStartupTask;
import unnamed.AudioPlayer;
import unnamed.ApiResponse;
import unnamed.CodeCallback;
import unnamed.ConnectionMonitor;
import unnamed.DatabaseManager;
import unnamed.DefaultTypeHandler;
import unnamed.DownloadTask;
import unnamed.FavoriteAddTask;
import unnamed.FavoriteRemoveTask;
import unnamed.FeedbackSender;
import unnamed.ForegroundNotifier;
import unnamed.HeadsetMonitor;
import unnamed.LoginSession;
import unnamed.MusicController;
import unnamed.NetworkType;
import unnamed.ExpiringToken;
import unnamed.PhoneStateMonitor;
import unnamed.PlaybackManager;
import unnamed.PlaybackNotifier;
import unnamed.PlayerStatus;
import unnamed.ServiceBinder;
import unnamed.Song;
import unnamed.SongBundle;
import unnamed.ShareHandler;
import unnamed.SongRemovalTask;
import unnamed.TaskManager;
import unnamed.UpdateChecker;
import unnamed.UpdateDownloadListener;
import unnamed.UserAccount;
import unnamed.WechatFriendsShare;
import unnamed.WeiboShare;
import unnamed.WorkerHandler;

public class MainService extends Service {
	/**
	 * Built during field initialization, before onCreate. The same binder instance is returned to
	 * every client.
	 */
	private IBinder binder = new ServiceBinder(this);
	private MusicController model;
	private PlaybackManager playbackManager;

	@Override
	public IBinder onBind(Intent intent) {
		try {
			// A missing "source" extra returns null, so equals throws. The catch absorbs this and
			// the binder is still returned.
			String source = intent.getStringExtra("source");
			if (source.equals("player"))
				this.playbackManager.setActivityInteractive(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.binder;
	}

	@Override
	public void onRebind(Intent intent) {
		try {
			String source = intent.getStringExtra("source");
			if (source.equals("player"))
				this.playbackManager.setActivityInteractive(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		try {
			String source = intent.getStringExtra("source");
			if (source.equals("player"))
				this.playbackManager.setActivityInteractive(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true makes the system call onRebind rather than onBind when a client binds
		// again after all clients have unbound.
		return true;
	}

	@Override
	public void onCreate() {
		// The model must exist before PlaybackManager, which receives it. The database is opened
		// with the manager's context only after both objects exist.
		this.model = new MusicController(this);
		this.playbackManager = new PlaybackManager(this, this.model);
		DatabaseManager.getInstance().open(this.playbackManager.context,
				new AppStartupTask(this.playbackManager));
		WorkerHandler.postToWorker(new ForegroundNotifier(this));
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_NOT_STICKY means the system will not recreate the service on its own after killing
		// the process.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Each receiver is unregistered in its own try block. A failure such as a receiver that
		// was never registered is printed and does not stop the rest of the teardown.
		model.audioPlayer.release();
		ConnectionMonitor connectionMonitor = model.networkMonitor;
		try {
			connectionMonitor.context.unregisterReceiver(connectionMonitor.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HeadsetMonitor headsetMonitor = model.headsetMonitor;
		try {
			headsetMonitor.context.unregisterReceiver(headsetMonitor.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PhoneStateMonitor phoneStateMonitor = model.phoneStateMonitor;
		try {
			phoneStateMonitor.context.unregisterReceiver(phoneStateMonitor.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		PlaybackNotifier playbackNotifier = model.playbackNotifier;
		try {
			playbackNotifier.stopped = true;
			playbackNotifier.stopNotifications();
			playbackNotifier.context.unregisterReceiver(playbackNotifier.receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The database and the auth helper are closed after the receivers are gone.
		DatabaseManager.getInstance().close();
		SapiHelper.getInstance().destroy();
		this.playbackManager.model.playbackNotifier.stopNotifications();
		// The worker thread is quit only when it exists and is alive. The static reference is then
		// cleared.
		if ((WorkerHandler.workerThread != null)
				&& (WorkerHandler.workerThread.isAlive())) {
			WorkerHandler.workerThread.quit();
			WorkerHandler.workerThread = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
	}

	public final void startPlayback() {
		this.playbackManager.play();
	}

	public final void pausePlayback() {
		this.playbackManager.pause();
	}

	public final void nextSong() {
		this.playbackManager.next();
	}

	public final void loveSong(Song song) {
		// The favorite change runs as a task on the manager's work handler. This method returns
		// before the change is made; unloveSong works the same way.
		this.playbackManager.workHandler.post(new FavoriteAddTask(
				this.playbackManager, song));
	}

	public final void unloveSong(Song song) {
		this.playbackManager.workHandler.post(new FavoriteRemoveTask(
				this.playbackManager, song));
	}

	public final void hateSong(Song song) {
		PlaybackManager controller = this.playbackManager;
		// Disliking a song needs a login. A logged-out user gets a toast, and no task is posted.
		if (!controller.model.userInfo.isLoggedIn())
			controller.showToast("登录后才能使用喔");
		else
			controller.workHandler.post(new SongRemovalTask(
					controller, song));
	}

	public final void shareSong(SongBundle bundle) {
		PlaybackManager controller = this.playbackManager;
		ShareHandler shareHandler = null;
		// The bundle target picks the share handler. Any other value leaves handler null, and the
		// method does nothing. A null target throws.
		String target = bundle.target;
		if (target.equals("weibo"))
			shareHandler = new WeiboShare(controller.model
					.getOAuthToken("weibo"));
		else if (target.equals("wechat_contact"))
			shareHandler = new DefaultTypeHandler(
					controller.context);
		else if (target.equals("wechat_friends"))
			shareHandler = new WechatFriendsShare(
					controller.context);
		if (shareHandler != null) {
			shareHandler.setResultCallback(controller.shareListener);
			shareHandler.share(bundle);
		}
	}

	public final void logoutAccount() {
		PlaybackManager controller = this.playbackManager;
		// The logout call takes the tokens of the current account. The account is replaced by an
		// empty UserAccount right after the call is issued, without waiting for the callback.
		LoginSession session = new LoginSession(controller.context);

		UserAccount account = controller.model.userInfo;
		session.logoutCallback = new CodeCallback(session, (byte) 0);
		SapiHelper.getInstance().logout(
				session.logoutCallback,
				account.bduss, account.ptoken,
				account.stoken);

		controller.model.updateUserInfo(new UserAccount());
		// The toast appears only when the current channel's id is exactly "offline".
		if (controller.model.currentChannel.id.equals("offline"))
			controller.showToast("登录后开启离线功能, 红心歌曲可离线收听");
	}

	public final void loadChannel(ApiResponse channel) {
		this.playbackManager.loadChannel(channel);
	}

	public static TaskManager getTaskManager() {
		return TaskManager.getInstance();
	}

	public final PlayerStatus getPlayState() {
		return this.model.playState;
	}

	public final Bitmap getAlbumBitmap() {
		return this.model.cover;
	}

	public final float getVolume() {
		AudioPlayer audioPlayer = this.model.audioPlayer;
		return 0;
	}

	public final ArrayList getLyrics() {
		return this.model.lyrics;
	}

	public final UserAccount getLoginInfo() {
		return this.model.userInfo;
	}

	public final ArrayList getChannels() {
		return this.model.channels;
	}

	public final ApiResponse getCurrentChannel() {
		return this.model.currentChannel;
	}

	public final Song getCurrentSong() {
		return this.model.getCurrentSong();
	}

	public final int getPosition() {
		return this.model.audioPlayer.getPosition();
	}

	public final void setEnableOffline(Boolean enabled) {
		this.playbackManager.setEnableOffline(enabled);
	}

	public final Boolean isOfflineEnabled() {
		return this.model.isOfflineEnabled();
	}

	/**
	 * Stored as the string "true" or "false" under the key "wifiOnly". A null Boolean throws when
	 * it is unboxed.
	 */
	public final void setWifiOnly(Boolean wifiOnly) {
		this.playbackManager.model.prefs.saveSetting("wifiOnly",
				wifiOnly ? "true" : "false");
	}

	public final boolean isWifiOnly() {
		return this.model.isWifiOnly();
	}

	public final NetworkType getNetworkType() {
		return this.model.getNetworkType();
	}

	public final int getOfflineCount() {
		return this.model.getOfflineCount();
	}

	public final void handleLoginResult(UserAccount account) {
		PlaybackManager controller = this.playbackManager;
		// An empty bduss counts as not logged in. The account report, offline enabling and toast
		// are skipped, but updateUserInfo still stores the account. A null bduss throws.
		if (!account.bduss.equals("")) {
			HashMap params = new HashMap();
			// The account report sends {"logintype": "2"} through the same sendRequest path as
			// recordEvent.
			params.put("logintype", "2");
			controller.sendRequest("account", params);
			controller.setEnableOffline(true);
			controller.showToast("登录成功");
		}
		controller.model.updateUserInfo(account);
	}

	public final void setOAuthToken(String name,
			ExpiringToken token) {
		this.playbackManager.setOAuthToken(name, token);
	}

	public final ExpiringToken getOAuthToken(String name) {
		return this.model.getOAuthToken(name);
	}

	public final void setShareTarget(String target) {
		this.model.prefs.saveSetting("share_target", target);
	}

	public final String getShareTarget() {
		return this.model.prefs.getSetting("share_target");
	}

	public final void recordEvent(String event, HashMap params) {
		this.playbackManager.sendRequest(event, params);
	}

	public final void recordClick(String page, String pos) {
		// Builds a two-entry map with page and pos. For example, page "home" and pos "top" are
		// sent as a "click" event.
		HashMap params = new HashMap();
		params.put("page", page);
		params.put("pos", pos);
		this.playbackManager.sendRequest("click", params);
	}

	public final void sendFeedback(String feedback) {
		PlaybackManager controller = this.playbackManager;
		MusicController model = controller.model;
		// The toast is shown as soon as sendFeedback returns, and no result is checked.
		new FeedbackSender(model.context).sendFeedback(feedback,
				model.paramMap);
		controller.showToast("已发送反馈");
	}

	public final void checkUpdate() {
		this.playbackManager.model.checkUpdate(true);
	}

	public final void downloadApk() {
		UpdateChecker updateChecker = this.playbackManager.model.updateChecker;
		// The target path is the external storage root followed by /download/ and a fixed APK file
		// name. The source is the URL held by the update checker.
		DownloadTask downloadTask = new DownloadTask(
				updateChecker.url,
				new StringBuilder()
						.append(Environment.getExternalStorageDirectory()
								.toString()).append("/").append("download")
						.append("/").append("BaiduFM.apk").toString());
		UpdateDownloadListener downloadListener = new UpdateDownloadListener(
				updateChecker);
		// The listener is attached before start(), so it is in place when the download begins.
		downloadTask.setListener(downloadListener);
		downloadTask.start();
	}

	public final String getUpdateVersion() {
		return this.model.updateChecker.versionName;
	}
}
