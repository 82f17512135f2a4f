/*
 * A CompletionCallback whose only override handles cover taps. It reads the PlayerLayout's play
 * status and drives that layout's player listener.
 */
package unnamed;

import com.baidu.baidufm.layouts.PlayerLayout;

/**
 * A tap on the cover toggles playback like the play button: paused resumes, anything else pauses.
 */
public class CoverCallback extends CompletionCallback {
	private PlayerLayout layout;

	public CoverCallback(PlayerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onCoverClicked() {
		if (PlayerLayout.getPlayStatus(layout) == PlayerStatus.PAUSE)
			PlayerLayout.getPlayerListener(layout).play();
		else
			PlayerLayout.getPlayerListener(layout).pause();
	}
}
