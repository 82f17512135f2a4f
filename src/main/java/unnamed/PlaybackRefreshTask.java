/*
 * Opens the update dialog through the activity, but only while a service is bound; otherwise the
 * run does nothing.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlaybackRefreshTask implements Runnable {
	private PlayerActivity activity;

	public PlaybackRefreshTask(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity))
			PlayerActivity.showUpdateDialog(this.activity);
	}
}
