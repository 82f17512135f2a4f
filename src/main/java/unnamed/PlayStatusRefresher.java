/*
 * Copies the bound service's play state into the player layout and then matches position polling
 * to it, so the position display updates only while playback is not paused. A bound service and a
 * non-null player layout are both required; otherwise the run does nothing.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayStatusRefresher implements Runnable {
	private PlayerActivity activity;

	public PlayStatusRefresher(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity)) {
			if (PlayerActivity.getPlayerLayout(this.activity) != null) {
				final PlayerStatus status = PlayerActivity.getService(this.activity).getPlayState();
				PlayerActivity.getPlayerLayout(this.activity).setPlayStatus(status);
				String message = "runnableRefreshPlayStatus " + status.getLabel();

				// Every status except PAUSE starts position polling; PAUSE stops the polling
				// instead.
				if (status != PlayerStatus.PAUSE)
					PlayerActivity.startPositionPolling(this.activity);
				else
					PlayerActivity.stopPositionPolling(this.activity);
			}
		}
	}
}
