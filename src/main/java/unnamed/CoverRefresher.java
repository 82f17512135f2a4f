/*
 * Copies the bound service's album bitmap into the player layout; the run does nothing when no
 * service is bound or the activity has no player layout yet.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class CoverRefresher implements Runnable {
	private PlayerActivity activity;

	public CoverRefresher(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity)) {
			if (PlayerActivity.getPlayerLayout(this.activity) != null) {
				PlayerActivity.getPlayerLayout(this.activity).setCover(PlayerActivity.getService(this.activity).getAlbumBitmap());
			}
		}
	}
}
