/*
 * Binds the player activity to its service. On connect it stores the service and its task manager
 * on the activity, registers a status receiver for eleven broadcast actions, and refreshes the
 * activity from the service. On disconnect it clears both references.
 */
package unnamed;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayerServiceConnection implements ServiceConnection {
	
	private PlayerActivity activity;
	
	private PlayerServiceConnection(PlayerActivity activity) {

		this.activity = activity;
	}

	/**
	 * The byte argument is not read.
	 */
	public PlayerServiceConnection(PlayerActivity activity, byte ignored) {

		this(activity);
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder binder) {

		PlayerActivity.setService(this.activity, ((ServiceBinder)binder).getService());
		
		PlayerActivity.setTaskManager(this.activity, PlayerActivity.getService(this.activity).getTaskManager());

		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("songinfo");
		filter.addAction("channel");
		filter.addAction("channel_list");
		filter.addAction("play_status");
		filter.addAction("volume");
		filter.addAction("cover");
		filter.addAction("lyrics");
		filter.addAction("settings");
		filter.addAction("need_3g_play");
		filter.addAction("debut");
		filter.addAction("new_version");

		// The receiver is registered only after the service is stored, because a pending sticky
		// broadcast for any of these actions is delivered as soon as the receiver registers.
		PlayerActivity.setReceiver(this.activity, new PlayerStatusReceiver(this.activity, (byte) 0));
		this.activity.registerReceiver(PlayerActivity.getReceiver(this.activity), filter);

		PlayerActivity.updateFromService(this.activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {

		PlayerActivity.setService(this.activity, null);
		PlayerActivity.setTaskManager(this.activity, null);
	}
	
}
