/*
 * Moves the player layout's position to the service's current position, but only on jumps larger
 * than 800, which keeps small drifts from redrawing.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PositionSyncTask implements Runnable {
	private PlayerActivity activity;

	public PositionSyncTask(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity)) {
			int position = PlayerActivity.getService(this.activity).getPosition();
			// Example: last 10000 and now 10900 give 900, which is over 800, so the layout
			// updates; 10500 gives 500 and is skipped until the gap grows.
			if (Math.abs(position - PlayerActivity.getLastPosition(this.activity)) > 800) {
				PlayerActivity.setLastPosition(this.activity, position);
				PlayerActivity.getPlayerLayout(this.activity).setCurrentPlayPosition(PlayerActivity.getLastPosition(this.activity));
			}
		}
	}
}
