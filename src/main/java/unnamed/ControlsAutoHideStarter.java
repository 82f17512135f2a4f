/*
 * Shows the player guide, then uses a Handler bound to the calling thread's looper to run
 * ControlsHideTask five seconds later, which hides the guide again unless it is already hidden.
 */
package unnamed;

import android.os.Handler;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ControlsAutoHideStarter implements Runnable {
	final PlayerActivity activity;

	public ControlsAutoHideStarter(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		PlayerActivity.showGuide(this.activity);
		new Handler().postDelayed(new ControlsHideTask(this), 5000L);
	}
}
