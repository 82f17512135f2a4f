/*
 * Copies the bound service's lyrics into the player layout; without a bound service or a player
 * layout the run does nothing.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class LyricsRefresher implements Runnable {
	private PlayerActivity activity;

	public LyricsRefresher(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (PlayerActivity.hasService(this.activity)) {
			if (PlayerActivity.getPlayerLayout(this.activity) != null) {
				PlayerActivity.getPlayerLayout(this.activity).setLyrics(PlayerActivity.getService(this.activity).getLyrics());
			}
		}
	}
}
