/*
 * Toggles playback from the player page's play/pause button. It animates the tapped view, then
 * reads the layout's play status to choose between play and pause on the layout's player listener.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.PlayerLayout;

public final class PlayPauseClickListener implements View.OnClickListener {
	private PlayerLayout layout;

	public PlayPauseClickListener(PlayerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		view.startAnimation(PlayerLayout.getAlphaAnimation(layout));
		// Paused resumes; any other status pauses.
		if (PlayerLayout.getPlayStatus(layout) == PlayerStatus.PAUSE)
			PlayerLayout.getPlayerListener(layout).play();
		else
			PlayerLayout.getPlayerListener(layout).pause();
	}
}
