/*
 * Builds and wires the player's shared state: the constructor creates one adapter per component
 * first and then builds each component around its adapter, so every player, store and monitor
 * reports back through this controller. Channels are built by loadChannels from the server list
 * and kept consistent by refreshChannels, which the channel, account and sync setters call. The
 * account lives in the "userinfo" setting and in one UserAccount object that is changed in place,
 * and paramMap collects the request parameters for device, version, login and network status.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Central player state. It owns the settings, playlist, audio player and monitors, and relays
 * their callbacks to eventListener. The eventListener field is never set here, so it must be
 * assigned before anything that notifies it runs.
 */
public final class MusicController {
	public Context context;
	public SettingsStore prefs;
	public AudioPlayer audioPlayer;
	ChannelRequest lyricRequest;
	OfflineSyncManager offlineSyncManager;
	public PhoneStateMonitor phoneStateMonitor;
	public HeadsetMonitor headsetMonitor;
	public PlaybackNotifier playbackNotifier;
	public UpdateChecker updateChecker;
	public ConnectionMonitor networkMonitor;
	private StatusCallback playlistListener;
	private PlayerStateCallback audioPlayerListener;
	ListResultCallback songLoaderListener;
	private ListCallback lyricsListener;
	private MultiCallback statReporterListener;
	private NetworkTypeCallback networkListener;
	private WorkerStateCallback phoneStateListener;
	private HeadsetStateCallback headsetListener;
	private RemoteActionCallback remoteActionListener;
	private SettingChangeCallback settingsListener;
	private ProgressCallback updateListener;
	private IndexCallback offlineSyncListener;
	PlaylistManager playlist;
	/**
	 * Song links recorded by PlayerEventListener: emptied on each non-null song info and appended
	 * for each song that becomes ready.
	 */
	ArrayList pendingSongLinks;
	PlayStatReporter statReporter;
	/**
	 * Written into the lovesongs entry's extra by refreshChannels; setSyncing refreshes only when
	 * the value changes.
	 */
	private Boolean syncing;
	public Bitmap cover;
	public PlayerStatus playState;
	public UserAccount userInfo;
	/**
	 * Channel entries: the two private entries followed by the server list, or empty until
	 * loadChannels succeeds.
	 */
	public ArrayList channels;
	public ArrayList lyrics;
	/**
	 * The constructor fills uid, v, dm, sv, mc, islogin and ns, and updateUserInfo adds lu.
	 */
	public HashMap paramMap;
	WeiboApiListener eventListener;
	/**
	 * Starts as a new ApiResponse; refreshChannels reads its id, and setCurrentChannel compares
	 * channels with it by identity.
	 */
	public ApiResponse currentChannel;
	String songUrl;
	ChannelListener songLoader;

	/**
	 * Listeners are created before the components because each component receives its listener at
	 * construction, and SettingsStore needs settingsListener.
	 */
	public MusicController(Context context) {
		this.playlistListener = new PlayerEventListener(this);
		this.audioPlayerListener = new PlaybackStateListener(this);
		this.songLoaderListener = new UserInfoCallback(this);
		this.lyricsListener = new PlaylistCallback(this);
		this.statReporterListener = new NetworkEventCallback(this);
		this.networkListener = new NetworkStateListener(this);
		this.phoneStateListener = new ErrorCallback(this);
		this.headsetListener = new SongInfoCallback(this);
		this.remoteActionListener = new ChannelCallback(this);
		this.settingsListener = new ServiceCallbackAdapter(this);
		this.updateListener = new PlaybackCallbackAdapter(this);
		this.offlineSyncListener = new ModeCallbackAdapter(this);
		this.context = context;
		this.syncing = false;
		this.songUrl = "";
		this.paramMap = new HashMap();
		this.prefs = new SettingsStore(context, this.settingsListener);
		this.userInfo = new UserAccount();
		this.pendingSongLinks = new ArrayList();
		this.playState = PlayerStatus.INIT;
		this.lyrics = new ArrayList();
		this.cover = null;
		this.currentChannel = new ApiResponse();
		this.channels = new ArrayList();
		this.audioPlayer = new AudioPlayer(context, this.audioPlayerListener);
		this.playlist = new PlaylistManager(this.playlistListener);
		this.statReporter = new PlayStatReporter(this.statReporterListener);
		this.lyricRequest = new ChannelRequest(this.lyricsListener);
		this.offlineSyncManager = new OfflineSyncManager(this.offlineSyncListener);
		this.networkMonitor = new ConnectionMonitor(context, this.networkListener);
		this.phoneStateMonitor = new PhoneStateMonitor(context, this.phoneStateListener);
		this.headsetMonitor = new HeadsetMonitor(context, this.headsetListener);
		this.playbackNotifier = new PlaybackNotifier(context, this.remoteActionListener);
		this.updateChecker = new UpdateChecker(context, this.updateListener);
		// TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission; without it this call
		// throws a SecurityException and construction fails.
		setParam("uid", ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
		setParam("v", DpUtil.getAppVersion(context));
		setParam("dm", Build.MODEL);
		setParam("sv", "Android " + Build.VERSION.RELEASE);
		setParam("mc", DpUtil.getMarketCode(context));
		setParam("islogin", "0");
		// ns starts at 1, the same value updateNetworkStatus keeps for networks that are neither
		// Wi-Fi nor mobile.
		setParam("ns", "1");
	}

	void loadChannels(JSONObject json) {
		try {
			// The private and favourite channels always come first
			ArrayList channelList = new ArrayList();
			ApiResponse privateChannel = new ApiResponse();
			privateChannel.name = "私人频道";
			privateChannel.id = "private";
			privateChannel.category = "私人 (需登录)";
			// A categoryId of "private" marks the entries whose title refreshChannels replaces with
			// the user name.
			privateChannel.categoryId = "private";
			privateChannel.selected = false;
			channelList.add(privateChannel);
			ApiResponse loveChannel = new ApiResponse();
			loveChannel.name = "红心频道";
			loveChannel.id = "lovesongs";
			loveChannel.category = "私人 (需登录)";
			loveChannel.categoryId = "private";
			loveChannel.selected = false;
			channelList.add(loveChannel);

			// A missing key or array throws into the outer catch, which only prints, so channels
			// keeps its previous list.
			int count = json.getJSONArray("channel_list").length();
			for (int j = 0; j < count; j++) {
				JSONObject channelJson = json.getJSONArray("channel_list").getJSONObject(j);
				ApiResponse channel = new ApiResponse();
				channel.name = channelJson.getString("channel_name");
				channel.id = channelJson.getString("channel_id");
				channel.category = channelJson.getString("cate");
				channel.categoryId = channelJson.getString("cate_id");
				channel.selected = false;
				if (channel.id.equals("lovesongs")) {
					try {
						// The lenient JSON parser accepts the unquoted key. refreshChannels later
						// overwrites syncing with the syncing flag.
						channel.extra = new JSONObject("{syncing:true}");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				channelList.add(channel);
			}

			// The list is assigned only after every entry has parsed, and refreshChannels then
			// applies titles, sync state and selection and notifies the listener.
			channels = channelList;
			refreshChannels();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the account from the userinfo setting. Keys are read in order and the first failure
	 * stops the reads, so fields read before it keep their values and the rest keep what new
	 * UserAccount() gave them; the result still goes through updateUserInfo.
	 */
	void loadUserInfo() {
		UserAccount info = new UserAccount();

		try {
			JSONObject json = new JSONObject(this.prefs.getSetting("userinfo"));
			info.username = json.getString("username");
			info.uid = json.getString("uid");
			info.bduss = json.getString("bduss");
			info.email = json.getString("email");
			info.ptoken = json.getString("ptoken");
			info.stoken = json.getString("stoken");
		} catch (Exception e) {
			e.printStackTrace();
		}

		updateUserInfo(info);
	}

	/**
	 * Stores the value and returns it as read back from the map.
	 */
	private String setParam(String key, String value) {
		this.paramMap.put(key, value);
		return (String) this.paramMap.get(key);
	}

	/**
	 * Copies the new account into the existing userInfo object, so references to it see the
	 * change. It then persists the account and resets lovedSongCount to 0.
	 */
	public final void updateUserInfo(UserAccount info) {
		// The same username and bduss count as the same account, so nothing is copied, saved or
		// requested; a change in uid, email or tokens alone is not applied.
		if (info.username.equals(this.userInfo.username)
				&& info.bduss.equals(this.userInfo.bduss))
			return;

		UserAccount userinfo = this.userInfo;
		userinfo.username = info.username;
		userinfo.bduss = info.bduss;
		userinfo.uid = info.uid;
		userinfo.ptoken = info.ptoken;
		userinfo.stoken = info.stoken;
		userinfo.email = info.email;
		this.userInfo.lovedSongCount = 0;
		// paramMap now reflects the login state and username of the new account.
		setParam("islogin", this.userInfo.isLoggedIn() ? "1" : "0");
		setParam("lu", this.userInfo.username);
		this.prefs.saveSetting("userinfo", this.userInfo.toString());
		HttpRequestTask.bduss = this.userInfo.bduss;

		// Math.random() appended as the _ parameter makes each counts URL differ; the response
		// goes to a PlayCountsCallback holding statReporter.
		HttpRequestTask request = new HttpRequestTask(
				"http://radio.example/dev/api/?tn=usercounts&format=json&_="
						+ Math.random());
		request.setCallback(new PlayCountsCallback(
				this.statReporter));
		request.start();
		// Channels are retitled before the event listener learns of the user.
		refreshChannels();
		this.eventListener.onAccountChanged(this.userInfo);
	}

	/**
	 * For platform p, reads oauth_p_token and oauth_p_expiresTime; if either read or the long
	 * parse fails, the token from the no-argument constructor is returned.
	 */
	public final ExpiringToken getOAuthToken(String platform) {
		ExpiringToken token = new ExpiringToken();

		try {
			token = new ExpiringToken(
					this.prefs.getSetting("oauth_" + platform + "_token"),
					Long.valueOf(Long.parseLong(this.prefs.getSetting("oauth_"
							+ platform + "_expiresTime"))));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return token;
	}

	/**
	 * Only the exact value true enables offline mode; TRUE or 1 leave it off.
	 */
	public final Boolean isOfflineEnabled() {
		Boolean enabled = this.prefs.getSetting(
				"enableOffline").equals("true");
		return enabled;
	}

	public final int getOfflineCount() {
		int count = OfflineSyncManager.getOfflineCount();
		return count;
	}

	/**
	 * The default is reversed here: every value except exactly false, such as true or 1, means
	 * Wi-Fi only.
	 */
	public final Boolean isWifiOnly() {
		Boolean wifiOnly = false;
		if (!this.prefs.getSetting("wifiOnly").equals("false"))
			wifiOnly = true;

		return wifiOnly;
	}

	public final NetworkType getNetworkType() {
		return this.networkMonitor.state;
	}

	public final Song getCurrentSong() {
		return this.playlist.currentSong;
	}

	public final void setCurrentChannel(ApiResponse channel) {
		// A null channel or the very same object is ignored; an equal but separate object still
		// goes through.
		if ((channel == null) || (channel == this.currentChannel))
			return;

		// Clear the previous selection
		ArrayList channels = this.channels;
		int size = channels.size();
		// Only the first selected entry is cleared here; refreshChannels below sets the selection
		// by id in any case.
		for (int i = 0; i < size; i++) {
			ApiResponse channelInList = (ApiResponse) channels.get(i);
			if (channelInList.selected) {
				channelInList.selected = false;
				break;
			}
		}

		this.currentChannel = channel;
		// The id is saved as defaultChannelId, which getDefaultChannelId reads back.
		setDefaultChannelId(this.currentChannel.id);
		refreshChannels();
	}

	public final String getDefaultChannelId() {
		return this.prefs.getSetting("defaultChannelId");
	}

	public final void setDefaultChannelId(String channelId) {
		this.prefs.saveSetting("defaultChannelId", channelId);
	}

	public final void setProgressPolling(Boolean polling) {
		AudioPlayer audioPlayer = this.audioPlayer;
		// A thread starts only on a change to true; passing the current value again does nothing,
		// so repeated calls add no threads.
		if (audioPlayer.running != polling) {
			audioPlayer.running = polling;
			if (audioPlayer.running)
				new Thread(new ProgressPoller(audioPlayer)).start();
		}
	}

	public final void nextSong() {
		PlaylistManager playlistManager = this.playlist;
		// Takes the next song from songIterator, adds it to the recent songs and reports it to the
		// playlist's host with status next.
		playlistManager.currentSong = playlistManager.songIterator.next();
		playlistManager.addRecentSong(playlistManager.currentSong);
		playlistManager.host.onSongInfo(playlistManager.currentSong, "next");
	}

	public final void setSyncing(Boolean syncing) {
		if (this.syncing != syncing) {
			this.syncing = syncing;
			refreshChannels();
		}

	}

	// Updates private channel titles, sync state and the selected channel
	private void refreshChannels() {
		// An empty list is left alone, and eventListener.onChannelListChanged is not called.
		if (this.channels.size() > 0) {
			ArrayList channels = this.channels;
			UserAccount userInfo = this.userInfo;

			int i = channels.size();

			// Private entries get the username when logged in, otherwise the same fixed category
			// text loadChannels gives them.
			String title;
			if (userInfo.isLoggedIn())
				title = userInfo.username;
			else
				title = "私人 (需登录)";

			String currentChannelId = this.currentChannel.id;
			// While the offline channel plays, the lovesongs entry is the one marked selected.
			if (currentChannelId.equals("offline"))
				currentChannelId = "lovesongs";

			// Walks from the last index down to 0 and notifies once i drops below 0; with three
			// entries, indexes 2, 1 and 0 are visited.
			while (true) {
				i = i-1;
				if (i >= 0) {
					ApiResponse channel = (ApiResponse) channels.get(i);
					String channelId = channel.id;

					if (channel.categoryId.equals("private"))
						channel.category = title;

					// extra is rebuilt on every refresh so it carries the current flag, for
					// example {syncing:false}.
					if (channelId.equals("lovesongs")) {
						try {
							channel.extra = new JSONObject(
									"{syncing:" + this.syncing + "}");
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// Exactly the entries whose id matches the current channel get selected; all
					// others are cleared.
					if (channelId.equals(currentChannelId))
						channel.selected = true;
					else
						channel.selected = false;
				} else {
					// The event listener is notified once, after every entry has been updated.
					this.eventListener.onChannelListChanged();
					return;
				}

			}

		}

	}

	public final void updateNetworkStatus() {
		String status = "1";

		NetworkType networkState = getNetworkType();
		// WIFI gives ns 2 and MOBILE gives 3; any other type keeps 1.
		switch (networkState) {

		case WIFI:
			status = "2";
			break;
		case MOBILE:
			status = "3";
			break;
		default:
			break;
		}

		setParam("ns", status);
	}

	public final void checkUpdate(Boolean userAction) {
		UpdateChecker updateChecker = this.updateChecker;
		// Without a known version name, the update manifest is fetched first, and UpdateCallback
		// receives userAction.
		if (!updateChecker.versionName.equals("")) {
			updateChecker.check(userAction);
		} else {
			HttpRequestTask task = new HttpRequestTask(
					"http://radio.example/app/android/update.json?_="
							+ Math.random());
			task.setCallback(new UpdateCallback(updateChecker, userAction));
			task.start();
		}
	}
}
