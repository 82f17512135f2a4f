/*
 * Runs a three-page swipe screen of channels, player and settings, and forwards user actions to a
 * MainService that it binds while resumed. onCreate inflates the three layouts, gives each its
 * listener object and adds them in pager order; pageNames mirrors that order for click logging.
 * onResume rebinds and starts a polling thread, and onPause unbinds, unregisters the receiver,
 * drops the service reference and flags polling to stop. Other classes reach private state through
 * static methods that take the activity as their first argument. updateFromService copies the
 * service's channel, song, status, cover, position and lyrics into the layouts and rebuilds the
 * settings list.
 */
package com.baidu.baidufm.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.ChannelsLayout;
import com.baidu.baidufm.layouts.PlayerLayout;
import com.baidu.baidufm.layouts.SettingsLayout;
import com.baidu.baidufm.services.MainService;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DpUtil;
import unnamed.ClearLoginDialogListener;
import unnamed.ConfirmLoginDialogListener;
import unnamed.LoveSongsDialogListener;
import unnamed.AudioDialogListener;
import unnamed.AccountSettingItem;
import unnamed.LoginSettingItem;
import unnamed.WeiboUnbindSettingItem;
import unnamed.WeiboBindSettingItem;
import unnamed.OfflineToggleSettingItem;
import unnamed.WifiOnlySettingItem;
import unnamed.ChannelSelectListener;
import unnamed.FeedbackSettingItem;
import unnamed.CheckVersionSettingItem;
import unnamed.AboutSettingItem;
import unnamed.ExitSettingItem;
import unnamed.ShowAnimationListener;
import unnamed.HideAnimationListener;
import unnamed.ClearCacheDialogListener;
import unnamed.DismissDialogListener;
import unnamed.PlayerControlListener;
import unnamed.PlaylistListener;
import unnamed.SettingItemClickListener;
import unnamed.PlayerGestureListener;
import unnamed.ChannelRefreshTask;
import unnamed.PlaylistRefreshTask;
import unnamed.PositionSyncTask;
import unnamed.PlayStatusRefresher;
import unnamed.VolumeRefresher;
import unnamed.CoverRefresher;
import unnamed.LyricsRefresher;
import unnamed.ShuffleStateRefresher;
import unnamed.RepeatStateRefresher;
import unnamed.ControlsAutoHideStarter;
import unnamed.PlaybackRefreshTask;
import unnamed.PlayerTouchForwarder;
import unnamed.ProgressPollingLoop;
import unnamed.PlayClickListener;
import unnamed.ViewPagerAdapter;
import unnamed.PlayerStatusReceiver;
import unnamed.PlayerServiceConnection;
import unnamed.TaskManager;
import unnamed.ApiResponse;
import unnamed.NetworkType;
import unnamed.Song;
import unnamed.ApiResponseCallback;
import unnamed.PlayerControlCallbacks;
import unnamed.DataCallback;

public class PlayerActivity extends Activity {

	/**
	 * Null until setService stores a reference, and null again after onPause. isServiceBound and
	 * recordClick test exactly this field, while several methods below dereference it without a
	 * test and must only run while bound.
	 */
	private MainService service;
	/**
	 * Set from outside through setReceiver. onPause unregisters it inside the same try as
	 * unbindService, so a failure there is printed instead of ending the pause.
	 */
	private PlayerStatusReceiver receiver;
	/**
	 * One instance for the activity's lifetime, because unbindService in onPause must receive the
	 * same connection object that onResume bound with.
	 */
	private ServiceConnection serviceConnection = new PlayerServiceConnection(this, (byte) 0);
	private TaskManager taskManager;
	private GestureDetector gestureDetector;
	private ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private PlayerLayout playerLayout;
	private ChannelsLayout channelsLayout;
	private SettingsLayout settingsLayout;

	private RelativeLayout guideLayout;
	/**
	 * The three inflated layouts in pager order, handed to the adapter in onCreate.
	 */
	private ArrayList pages;
	/**
	 * Index into pageNames. It starts at 0 in onCreate and changes only through setPageIndex;
	 * switchTab moves the pager but does not update it.
	 */
	private int pageIndex;
	/**
	 * Same order as pages. Example: with pageIndex 1, recordClick(activity, "play") records the
	 * click under "home".
	 */
	private ArrayList pageNames;

	/**
	 * True means no polling thread has been started since the last reset. startPolling() clears it
	 * before starting one, so repeated resumes start only one thread until stopPolling sets it
	 * again.
	 */
	private Boolean pollingStopped = true;
	/**
	 * The Handler is created while the activity is constructed on the main thread, so Runnables
	 * that other classes post to it run there.
	 */
	private Runnable positionSyncTask = new PositionSyncTask(this);
	private Handler handler = new Handler();
	/**
	 * Reset to 0 in onCreate; otherwise read and written only through getLastPosition and
	 * setLastPosition.
	 */
	private int lastPosition = 0;
	/**
	 * guideClickListener is attached to guideLayout in onCreate, and pageChangeListener to the
	 * pager.
	 */
	private View.OnClickListener guideClickListener = new PlayClickListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener = new ChannelSelectListener(this);

	/**
	 * Each listener is constructed with this activity and attached to its layout in onCreate.
	 */
	private PlayerControlCallbacks playerLayoutListener = new PlayerControlListener(this);
	private ApiResponseCallback channelsLayoutListener = new PlaylistListener(this);
	private DataCallback settingsLayoutListener = new SettingItemClickListener(this);

	private GestureDetector.OnGestureListener gestureListener = new PlayerGestureListener(this);

	/**
	 * Each Runnable holds the activity and is handed out by a getter at the end of the class.
	 * Getter names follow the field names, not the assigned types: getMobileNetworkDialogTask
	 * returns a RepeatStateRefresher and getGuideShowTask a ControlsAutoHideStarter.
	 */
	private Runnable channelRefreshTask = new ChannelRefreshTask(this);
	private Runnable channelListRefreshTask = new PlaylistRefreshTask(this);
	private Runnable playStatusRefresher = new PlayStatusRefresher(this);
	private Runnable volumeRefresher = new VolumeRefresher(this);
	private Runnable coverRefresher = new CoverRefresher(this);
	private Runnable lyricsRefresher = new LyricsRefresher(this);
	private Runnable settingsRefresher = new ShuffleStateRefresher(this);
	private Runnable mobileNetworkDialogTask = new RepeatStateRefresher(this);
	private Runnable guideShowTask = new ControlsAutoHideStarter(this);
	private Runnable updateDialogTask = new PlaybackRefreshTask(this);

	/**
	 * The static accessors below give other classes read and write access to private fields; each
	 * one takes the target activity explicitly.
	 */
	public static void setService(PlayerActivity activity, MainService service) {
		activity.service = service;
	}

	public static MainService getService(PlayerActivity activity) {
		return activity.service;
	}

	public static PlayerStatusReceiver getReceiver(PlayerActivity activity) {
		return activity.receiver;
	}

	public static void setReceiver(PlayerActivity activity, PlayerStatusReceiver receiver) {
		activity.receiver = receiver;
	}

	public static TaskManager getTaskManager(PlayerActivity activity) {
		return activity.taskManager;
	}

	public static void setTaskManager(PlayerActivity activity, TaskManager taskManager) {
		activity.taskManager = taskManager;
	}

	public static GestureDetector getGestureDetector(PlayerActivity activity) {
		return activity.gestureDetector;
	}

	public static PlayerLayout getPlayerLayout(PlayerActivity activity) {
		return activity.playerLayout;
	}

	public static ChannelsLayout getChannelsLayout(PlayerActivity activity) {
		return activity.channelsLayout;
	}

	public static RelativeLayout getGuideLayout(PlayerActivity activity) {
		return activity.guideLayout;
	}

	public static void setPageIndex(PlayerActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static int getPageIndex(PlayerActivity activity) {
		return activity.pageIndex;
	}

	public static ArrayList getPageNames(PlayerActivity activity) {
		return activity.pageNames;
	}

	public static Boolean isPollingStopped(PlayerActivity activity) {
		return activity.pollingStopped;
	}

	public static Runnable getPositionSyncTask(PlayerActivity activity) {
		return activity.positionSyncTask;
	}

	public static Handler getHandler(PlayerActivity activity) {
		return activity.handler;
	}

	public static void setLastPosition(PlayerActivity activity, int lastPosition) {
		activity.lastPosition = lastPosition;
	}

	public static int getLastPosition(PlayerActivity activity) {
		return activity.lastPosition;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		lastPosition = 0;
		gestureDetector = new GestureDetector(this, gestureListener);

		pageIndex = 0;
		pageNames = new ArrayList();
		pageNames.add("channel");
		pageNames.add("home");
		pageNames.add("settings");

		LayoutInflater inflater = LayoutInflater.from(this);
		// Each cast needs the root element of the inflated layout file to be the matching class;
		// otherwise it throws ClassCastException here.
		channelsLayout = (ChannelsLayout) inflater.inflate(R.layout.channels, null);
		playerLayout = (PlayerLayout) inflater.inflate(R.layout.player, null);
		settingsLayout = (SettingsLayout) inflater.inflate(R.layout.settings, null);

		playerLayout.setPlayerLayoutListener(playerLayoutListener);
		channelsLayout.setChannelsLayoutListener(channelsLayoutListener);
		settingsLayout.setSettingsLayoutListener(settingsLayoutListener);

		pages = new ArrayList();
		pages.add(channelsLayout);
		pages.add(playerLayout);
		pages.add(settingsLayout);

		pagerAdapter = new ViewPagerAdapter(pages);
		viewPager = (ViewPager) findViewById(R.id.mainLayout);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// With only three pages, a limit of 3 keeps every page attached, so swiping never destroys
		// and recreates a layout.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		// Touches on the pager go to a PlayerTouchForwarder constructed with this activity.
		viewPager.setOnTouchListener(new PlayerTouchForwarder(this));

		guideLayout = (RelativeLayout) findViewById(R.id.imgDebutGuide);
		guideLayout.setOnClickListener(guideClickListener);
		// Opens on the player page (index 1), with a smooth scroll.
		switchTab(1);
	}

	@Override
	protected void onResume() {
		// Every resume returns to the player page. The bind request is issued before the polling
		// thread starts, but binding completes asynchronously, so service can still be null while
		// the thread first runs.
		switchTab(1);
        DpUtil.bindMainServiceAsPlayer(this, serviceConnection);
		startPolling();
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Both calls share one try, so if unbindService throws, unregisterReceiver is skipped.
		// Android throws IllegalArgumentException for a receiver that is not registered; that
		// lands here and is printed.
		try {
			unbindService(serviceConnection);
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Cleared even when unbinding failed, so every bound check fails until a new connection
		// calls setService.
		service = null;
		// Only sets the flag; the running polling thread is neither interrupted nor joined.
		stopPolling();
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Maps menu ids to pages: settings to 2, player to 1, channels to 0. Any other id does
		// nothing but still returns true, which consumes the selection.
		if (item.getItemId() == R.id.settings) {
			switchTab(2);
		} else if (item.getItemId() == R.id.player) {
			switchTab(1);
		} else if (item.getItemId() == R.id.channels) {
			switchTab(0);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// The hardware Menu key opens the settings page and is consumed; every other key goes to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			switchTab(2);
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}

	@Override
	public void onBackPressed() {
		// On the player page (1), back sends the task to the background instead of finishing.
		// Otherwise it returns to the player page.
		if (viewPager.getCurrentItem() == 1) {
			this.moveTaskToBack(true);
		} else {
			switchTab(1);
		}
	}

	public static void finishAndStopService(PlayerActivity activity) {
		// finish runs first, then the service is stopped through an explicit intent for
		// MainService.
		activity.finish();
		activity.stopService(new Intent(activity, MainService.class));
	}

	public static void stopPositionPolling(PlayerActivity activity) {
		activity.stopPolling();
	}

	private void stopPolling() {
		pollingStopped = true;
	}

	public static void startPositionPolling(PlayerActivity activity) {
		activity.startPolling();
	}

	/**
	 * The check and the set both run on the calling thread. The new thread receives this activity
	 * and is kept in no field, so nothing here can stop it directly; stopPolling only sets
	 * pollingStopped.
	 */
	private void startPolling() {
		if (pollingStopped) {
			pollingStopped = false;
			new Thread(new ProgressPollingLoop(this)).start();
		}
	}

	public static void updateFromService(PlayerActivity activity) {
		// Reads everything straight from service without a bound check, so call it only while
		// bound. populateSettings at the end also reads the service.
		activity.channelsLayout.setData(activity.service.getChannels());
		activity.playerLayout.setCurrentChannel(activity.service.getCurrentChannel());
		activity.playerLayout.setCurrentSong(activity.service.getCurrentSong(), "next");
		activity.playerLayout.setPlayStatus(activity.service.getPlayState());
		activity.playerLayout.setCover(activity.service.getAlbumBitmap());
		activity.playerLayout.setCurrentPlayPosition(activity.service.getPosition());
		activity.playerLayout.setLyrics(activity.service.getLyrics());

		activity.populateSettings();
	}

	/**
	 * This and each playback or song action below is a no-op while unbound, so taps made before
	 * the connection completes are dropped.
	 */
	public static void startPlayback(PlayerActivity activity) {
        if (activity.isServiceBound())
        {
            activity.service.startPlayback();
        }
	}

	public static void pausePlayback(PlayerActivity activity) {
        if (activity.isServiceBound())
        {
            activity.service.pausePlayback();
        }
	}

	public static void nextSong(PlayerActivity activity) {
        if (activity.isServiceBound())
        {
            activity.service.nextSong();
        }
	}

	public static void loveSong(PlayerActivity activity, Song song) {
		if (activity.isServiceBound())
        {
            activity.service.loveSong(song);
        }
	}

	public static void openShare(PlayerActivity activity) {
		// ShareActivity slides up while this screen holds. ShareActivity inherits
		// TitleActivity.onBackPressed, which plays push_down_in when it leaves.
		Intent shareIntent = new Intent(activity, ShareActivity.class);
		activity.startActivity(shareIntent);
		activity.overridePendingTransition(R.anim.pull_up_in, R.anim.hold);
	}

	public static void unloveSong(PlayerActivity activity, Song song) {
		if (activity.isServiceBound())
		{
			activity.service.unloveSong(song);
		}
	}

	public static void hateSong(PlayerActivity activity, Song song) {
		if (activity.isServiceBound())
        {
            activity.service.hateSong(song);
        }
	}

	public static void logout(PlayerActivity activity) {
		if (activity.isServiceBound())
        {
            activity.service.logoutAccount();
        }
	}

	/**
	 * The login check runs only when a current channel with a non-empty id is already set. Then
	 * "lovesongs" and "private" need a valid login; without one, a toast is shown and the page and
	 * channel stay unchanged.
	 */
	public static void selectChannel(PlayerActivity activity, ApiResponse channel) {
		if (activity.isServiceBound())
        {
			ApiResponse currentChannel = activity.service.getCurrentChannel();
            if (currentChannel != null && !currentChannel.id.equals("")) {
            	Boolean specialChannel = channel.id.equals("lovesongs") || channel.id.equals("private");
            	if (specialChannel && !activity.service.getLoginInfo().isLoggedIn()) {
            		Toast.makeText(activity, "登录后才能使用喔", Toast.LENGTH_LONG).show();
            		return;
            	}
            }

            // channel0 is the current channel name and channel1 the chosen one. Both are read
            // before loadChannel switches channels.
            HashMap params = new HashMap();
            params.put("channel0", activity.service.getCurrentChannel().name);
            params.put("channel1", channel.name);

            if (activity.isServiceBound())
            {
                activity.service.recordEvent("channel_select", params);
            }

			// The pager returns to the player page before loadChannel is requested.
			activity.switchTab(1);
            activity.service.loadChannel(channel);
        }
	}

	/**
	 * Enabling without a valid login opens the login screen and forces the setting off. Disabling
	 * while offline is on asks for confirmation, and the dialog listeners decide the outcome. Any
	 * other case applies the value directly.
	 */
	public static void setOfflineEnabled(PlayerActivity activity, Boolean enable) {
		String status = "";
		status = status + "setEnableOffline " + enable + " " + activity.service.isOfflineEnabled();
		// Example: enable true while not logged in opens LoginActivity and stores false, so the
		// toggle stays off until a later call made after logging in.
		if (enable && !activity.service.getLoginInfo().isLoggedIn()) {
			activity.openLogin();
			activity.service.setEnableOffline(false);
		} else {
			final NetworkType network = activity.service.getNetworkType();
			if (!enable && activity.service.isOfflineEnabled()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("关闭离线收听, 断网时将无法播放红心频道, 确认关闭?");
				builder.setCancelable(false);
				builder.setPositiveButton("确定", new ClearLoginDialogListener(activity));
				builder.setNegativeButton("取消", new ConfirmLoginDialogListener(activity));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				// When enabling while disconnected, the offline count is queried before the
				// setting is stored.
				if (network == NetworkType.DISCONNECT && enable) {
					activity.service.getOfflineCount();
				}
				activity.service.setEnableOffline(enable);
			}
		}
	}

	/**
	 * The message depends on login and the offline flag. The positive button's label changes
	 * only when logged in, offline on and getOfflineCount() is above 0.
	 */
	public static void showMobileNetworkDialog(PlayerActivity activity) {
		// Reads login, offline and count state from service without a bound check, so call it only
		// while bound.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String message = "当前无WIFI网络, 是否使用移动网络收听在线电台?";
		String noButton = "不要";

		// Example: logged in, offline on and a count of 3 keeps the default message but relabels
		// the positive button. With a count of 0 both stay default. Not logged in gives the login
		// message and never calls getOfflineCount.
		if (activity.service.getLoginInfo().isLoggedIn()) {
			if (activity.service.isOfflineEnabled()){
				if (activity.service.getOfflineCount() > 0)
				{
					noButton = "不, 收听离线红心";
				}
			} else {
				message = "您尚未开启离线功能无法使用, 是否使用移动网络收听在线电台?";
			}
		} else {
			message = "您尚未登录无法使用离线功能, 是否使用移动网络收听在线电台?";
		}

		builder.setMessage(message);
		builder.setCancelable(false);
		// Whatever its label, the positive button always runs LoveSongsDialogListener. The
		// negative label is fixed and runs AudioDialogListener, and since the dialog is not
		// cancelable one of the two must run.
		builder.setPositiveButton(noButton, new LoveSongsDialogListener(activity));
		builder.setNegativeButton("用3G收听", new AudioDialogListener(activity));
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void showLogin(PlayerActivity activity) {
		activity.openLogin();
	}

	/**
	 * Same slide-up entry and held exit as openShare.
	 */
	private void openLogin() {
		Intent loginIntent = new Intent(this, LoginActivity.class);
		startActivity(loginIntent);
		overridePendingTransition(R.anim.pull_up_in, R.anim.hold);
	}

	public static void updateSettings(PlayerActivity activity) {
		activity.populateSettings();
	}

	/**
	 * Rebuilt from scratch on each call. The first entry depends on login, the Weibo entry
	 * unbinds while the "weibo" setting is valid and binds otherwise, and the remaining entries
	 * keep a fixed order.
	 */
	private void populateSettings() {
		// Reads login and the "weibo" token from service without a bound check, so
		// updateFromService and updateSettings must run while bound. Example: logged in without a
		// valid token gives AccountSettingItem, WeiboBindSettingItem, then the six fixed items;
		// there are eight entries in every case.
		ArrayList items = new ArrayList();

		if (service.getLoginInfo().isLoggedIn()) {
			items.add(new AccountSettingItem(this));
		} else {
			items.add(new LoginSettingItem(this));
		}

		if (service.getOAuthToken("weibo").isValid()) {
			items.add(new WeiboUnbindSettingItem(this));
		} else {
			items.add(new WeiboBindSettingItem(this));
		}

		items.add(new OfflineToggleSettingItem(this));
		items.add(new WifiOnlySettingItem(this));
		items.add(new FeedbackSettingItem(this));
		items.add(new CheckVersionSettingItem(this));
		items.add(new AboutSettingItem(this));
		items.add(new ExitSettingItem(this));

		// The new list replaces the layout's data entirely each time.
		settingsLayout.setData(items);
	}

	public static void showTab(PlayerActivity activity, int index) {
		activity.switchTab(index);
	}

	private void switchTab(int index) {
		// ViewPager clamps an out-of-range index to the first or last page, so showTab passes any
		// value through without checks.
		viewPager.setCurrentItem(index, true);
	}

	public static Boolean hasService(PlayerActivity activity) {
		return activity.isServiceBound();
	}

	/**
	 * Returns a boxed Boolean that callers unbox in their if tests; it is true from a non-null
	 * setService until onPause.
	 */
	private Boolean isServiceBound() {
		return service != null;
	}

	public static void recordClick(PlayerActivity activity, String name) {
		// Tests the field directly instead of calling isServiceBound, with the same effect. The
		// page label comes from pageIndex, e.g. 2 gives "settings".
		if (activity.service != null) {
			activity.service.recordClick((String) activity.pageNames.get(activity.pageIndex), name);
		}
	}

	public static void showGuide(PlayerActivity activity) {
        // Skipped when already VISIBLE. A view animation alone does not change visibility, so
        // until the guide is made VISIBLE each call restarts the fade-in.
        if (activity.guideLayout.getVisibility() != View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.cover_fadein);
            animation.setAnimationListener(new ShowAnimationListener(activity));
            activity.guideLayout.startAnimation(animation);
        }
    }

    public static void hideGuide(PlayerActivity activity) {
        // Skipped only when GONE; an INVISIBLE guide still runs the fade-out.
        if (activity.guideLayout.getVisibility() != View.GONE) {
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.cover_fadeout);
			animation.setAnimationListener(new HideAnimationListener(activity));
            activity.guideLayout.startAnimation(animation);
        }
    }

	public static void showUpdateDialog(PlayerActivity activity) {
		// Shows only for a non-empty version string, which is read twice. Unlike the other dialogs
		// here it is cancelable, and dismissing it that way runs neither button listener.
		if (!activity.service.getUpdateVersion().equals("")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("检测到新版本 v" + activity.service.getUpdateVersion() + ", 需要立刻下载安装么?");
			builder.setCancelable(true);
			builder.setPositiveButton("立刻下载", new ClearCacheDialogListener(activity));
			builder.setNegativeButton("以后再说", new DismissDialogListener(activity));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * Getters for the Runnable fields declared near the top, in the same order.
	 */
	public static Runnable getChannelRefreshTask(PlayerActivity activity) {
		return activity.channelRefreshTask;
	}

	public static Runnable getChannelListRefreshTask(PlayerActivity activity) {
		return activity.channelListRefreshTask;
	}

	public static Runnable getPlayStatusRefresher(PlayerActivity activity) {
		return activity.playStatusRefresher;
	}

	public static Runnable getVolumeRefresher(PlayerActivity activity) {
		return activity.volumeRefresher;
	}

	public static Runnable getCoverRefresher(PlayerActivity activity) {
		return activity.coverRefresher;
	}

	public static Runnable getLyricsRefresher(PlayerActivity activity) {
		return activity.lyricsRefresher;
	}

	public static Runnable getSettingsRefresher(PlayerActivity activity) {
		return activity.settingsRefresher;
	}

	public static Runnable getMobileNetworkDialogTask(PlayerActivity activity) {
		return activity.mobileNetworkDialogTask;
	}

	public static Runnable getGuideShowTask(PlayerActivity activity) {
		return activity.guideShowTask;
	}

	public static Runnable getUpdateDialogTask(PlayerActivity activity) {
		return activity.updateDialogTask;
	}

}
