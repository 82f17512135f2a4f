/*
 * Routes player broadcasts to the activity's handler, so each update runs there rather than inside
 * onReceive. Each action maps to one runnable: songinfo builds a new SongInfoUpdater with the
 * intent's status extra, and the other actions post runnables taken from the activity. Unlisted
 * actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayerStatusReceiver extends BroadcastReceiver {
	
	private PlayerActivity activity;
	
	private PlayerStatusReceiver(PlayerActivity activity) {

		this.activity = activity;
	}
	
	/**
	 * The byte argument is not read.
	 */
	PlayerStatusReceiver(PlayerActivity activity, byte ignored) {

		this(activity);
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		
		if ("songinfo".equals(intent.getAction())) {
			
			// The status is null when the intent has no such extra, and SongInfoUpdater passes it
			// on unchanged.
			PlayerActivity.getHandler(this.activity).post(new SongInfoUpdater(this.activity, intent.getStringExtra("status")));
		}
		else if ("channel".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getChannelRefreshTask(this.activity));
		}
		else if ("channel_list".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getChannelListRefreshTask(this.activity));
		}
		else if ("play_status".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getPlayStatusRefresher(this.activity));
		}
		else if ("volume".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getVolumeRefresher(this.activity));
		}
		else if ("cover".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getCoverRefresher(this.activity));
		}
		else if ("lyrics".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getLyricsRefresher(this.activity));
		}
		else if ("settings".equals(intent.getAction())) {
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getSettingsRefresher(this.activity));
		}
		else if ("need_3g_play".equals(intent.getAction())) {
			
			// The sticky broadcast is removed first so that this one-off dialog is not delivered
			// again when a receiver next registers; debut and new_version do the same.
			this.activity.removeStickyBroadcast(intent);
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getMobileNetworkDialogTask(this.activity));
		}
		else if ("debut".equals(intent.getAction())) {
			
			this.activity.removeStickyBroadcast(intent);
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getGuideShowTask(this.activity));
		}
		else if ("new_version".equals(intent.getAction())) {
			
			this.activity.removeStickyBroadcast(intent);
			
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getUpdateDialogTask(this.activity));
		}
	}

}
