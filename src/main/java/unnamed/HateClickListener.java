/*
 * A click listener that plays the layout's shared alpha animation on the tapped view and tells the
 * player listener the song is hated.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.PlayerLayout;

public final class HateClickListener implements View.OnClickListener {
	private PlayerLayout layout;

	public HateClickListener(PlayerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		view.startAnimation(PlayerLayout.getAlphaAnimation(layout));
		PlayerLayout.getPlayerListener(layout).hate();
	}
}
