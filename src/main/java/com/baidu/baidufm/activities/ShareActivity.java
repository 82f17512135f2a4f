/*
 * Shares the current song, with its channel and cover, to a chosen target. The data comes from a
 * MainService bound while resumed: loadShareData copies song, channel, cover and target into
 * fields and into the ShareLayout. The right title button shares through the service and closes
 * the screen, except for "weibo" without a valid token, where a WeiboOAuthHandler starts
 * authorization first. A token handed in through setPendingToken is saved by submitShare, which
 * then retries the share.
 */
package com.baidu.baidufm.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.ShareLayout;
import com.baidu.baidufm.services.MainService;

import unnamed.DpUtil;
import unnamed.ShareListener;
import unnamed.ShareCallback;
import unnamed.ShareServiceConnection;
import unnamed.ApiResponse;
import unnamed.ExpiringToken;
import unnamed.SongBundle;
import unnamed.Song;
import unnamed.PlayerCallback;
import unnamed.ItemCallback;
import unnamed.ShareCallbackBase;
import unnamed.WeiboOAuthHandler;

public class ShareActivity extends TitleActivity {
	/**
	 * Null until setService and again after onPause; onRightClick and loadShareData use it without
	 * a check.
	 */
	private MainService service;
	private ServiceConnection serviceConnection = new ShareServiceConnection(this, (byte) 0);
	private ShareLayout shareLayout;
	private PlayerCallback oauthHandler = null;
	private ExpiringToken pendingToken = null;

	/**
	 * Set first from the "target" extra, then replaced by loadShareData. onRightClick reads the
	 * target from the layout instead.
	 */
	private String shareTarget;
	private Song song;
	private Bitmap cover;
	private ApiResponse channel;

	private ItemCallback tokenCallback = new ShareListener(this);
	private ShareCallbackBase layoutListener = new ShareCallback(this);

	public static ShareLayout getShareLayout(ShareActivity activity) {
		return activity.shareLayout;
	}

	public static void setService(ShareActivity activity, MainService service) {
		activity.service = service;
	}

	public static MainService getService(ShareActivity activity) {
		return activity.service;
	}

	public static void setPendingToken(ShareActivity activity, ExpiringToken token) {
		activity.pendingToken = token;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		shareTarget = intent.getStringExtra("target");
		setContentView(R.layout.share);
		bindViews();
	}

	@Override
	protected void onResume() {
        DpUtil.bindMainServiceAsPlayer(this, serviceConnection);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Unbinds with the same connection object that onResume bound; a failure is printed, and
		// service is cleared anyway.
		try {
			unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
		service = null;
		super.onPause();
	}

	/**
	 * Forwards the result to oauthHandler, so onRightClick must have created oauthHandler before a
	 * result arrives.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null intent that carries an "extra" bundle counts as success; requestCode and
		// resultCode are not checked.
		if (data != null && data.getBundleExtra("extra") != null) {
			oauthHandler.onAuthorized(data.getStringExtra("result"), data.getBundleExtra("extra"));
		} else {
			oauthHandler.onAuthFailed(data != null ? data.getStringExtra("result") : null);
		}
	}

	@Override
	protected final void bindViews() {
		// super.bindViews must run first so that the title and button setters have views to act
		// on.
		super.bindViews();
		setTitleResId(R.string.share);
		setButtonTexts(R.string.back, R.string.share);
		setButtonVisibility(View.VISIBLE, View.VISIBLE);
		shareLayout = (ShareLayout)findViewById(R.id.shareLayout);
		shareLayout.setShareLayoutListener(layoutListener);
	}

	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}

	/**
	 * For "weibo" without a valid token, an OAuth handler is started and pendingToken cleared, and
	 * nothing is shared yet. submitShare retries this method after a token arrives. Any other case
	 * hands a SongBundle to the service and closes the screen.
	 */
	@Override
	protected final void onRightClick() {
		String text = shareLayout.getText();
		String target = shareLayout.getShareTarget();
		String message = "";
		message = message + "onShare" + target + " " + text + " " + service.getOAuthToken(target).token + " " + service.getOAuthToken(target).isValid();

		// Only "weibo" has an authorization path; any other target shares whatever its token state
		// is.
		if (target.equals("weibo") && !service.getOAuthToken(target).isValid()) {
			if (target.equals("weibo")) {
				oauthHandler = new WeiboOAuthHandler(this, tokenCallback);
			}
			if (oauthHandler != null) {
				oauthHandler.authorize();
				pendingToken = null;
			}
		} else {
			// song, channel and cover are null if loadShareData has not run yet.
			SongBundle shareInfo = new SongBundle();
			shareInfo.target = target;
			shareInfo.song = song;
			shareInfo.channel = channel;
			shareInfo.text = text;
			shareInfo.cover = cover;
			service.shareSong(shareInfo);
			finish();
		}
	}

	public static void loadShareData(ShareActivity activity) {
		activity.song = activity.service.getCurrentSong();
		activity.channel = activity.service.getCurrentChannel();
		activity.cover = activity.service.getAlbumBitmap();
		activity.shareTarget = activity.service.getShareTarget();

		// equals needs a non-null target from the service; an empty one falls back to "weibo".
		if (activity.shareTarget.equals("")) {
			activity.shareTarget = "weibo";
		}

		// An unknown target yields an empty name, so the title shows only the prefix.
		activity.setTitleText("分享到" + targetNameOf(activity.shareTarget));

		activity.shareLayout.setSong(activity.song);
		activity.shareLayout.setCover(activity.cover);
		activity.shareLayout.setChannel(activity.channel);
		activity.shareLayout.setShareTarget(activity.shareTarget);
	}

	/**
	 * Acts only while bound and after setPendingToken supplied a token. The token is saved under
	 * oauthHandler's platform and the share is retried, and the retry takes the sharing branch once
	 * that token is valid.
	 */
	public static void submitShare(ShareActivity activity) {
		if (activity.service != null) {
			if (activity.pendingToken != null) {
				activity.service.setOAuthToken(activity.oauthHandler.getPlatform(), activity.pendingToken);
				activity.onRightClick();
			}
		}
	}

	public static String getTargetName(ShareActivity activity, String target) {
		return targetNameOf(target);
	}

	/**
	 * Maps the three known target ids to display names; any other id returns "".
	 */
	private static String targetNameOf(String target) {
		String targetName = "";
		if (target.equals("weibo")) {
			targetName = "新浪微博";
		} else if (target.equals("wechat_contact")) {
			targetName = "微信好友";
		} else if (target.equals("wechat_friends")) {
			targetName = "微信朋友圈";
		}
		return targetName;
	}

}
