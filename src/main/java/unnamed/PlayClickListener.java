/*
 * Hides the player guide on any click of the view it is attached to, and does nothing else.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayClickListener implements View.OnClickListener {
	private PlayerActivity activity;

	public PlayClickListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PlayerActivity.hideGuide(this.activity);
	}
}
