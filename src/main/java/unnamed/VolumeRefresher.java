/*
 * Copies the bound service's volume into the player layout; the run does nothing without both a
 * bound service and a player layout.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class VolumeRefresher implements Runnable {
	private PlayerActivity activity;

	public VolumeRefresher(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity) && PlayerActivity.getPlayerLayout(this.activity) != null) {
			PlayerActivity.getPlayerLayout(this.activity).setVolume(PlayerActivity.getService(this.activity).getVolume());
		}
	}
}
