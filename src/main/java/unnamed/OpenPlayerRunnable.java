/*
 * Leaves the splash screen for the player screen by starting the player activity, finishing the
 * splash activity and setting fade animations. Android applies these animations only when they are
 * set right after startActivity or finish.
 */
package unnamed;

import android.content.Intent;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.activities.SplashActivity;

public final class OpenPlayerRunnable implements Runnable {
	
	private SplashActivity activity;

	public OpenPlayerRunnable(SplashActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void run() {

		Intent intent = new Intent(this.activity, PlayerActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
		this.activity.overridePendingTransition(R.anim.cover_fadein, R.anim.cover_fadeout);
	}
	
}
