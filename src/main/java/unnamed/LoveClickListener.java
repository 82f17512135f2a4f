/*
 * A click listener that animates the tapped view and toggles the song's love state. It uses the
 * love button's selected flag as the current state.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.PlayerLayout;

public final class LoveClickListener implements View.OnClickListener {
	private PlayerLayout layout;

	public LoveClickListener(PlayerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		view.startAnimation(PlayerLayout.getAlphaAnimation(layout));
		// A selected love button means the song is loved already, so the click takes it back.
		if (PlayerLayout.getLoveButton(layout).isSelected())
			PlayerLayout.getPlayerListener(layout).unlove();
		else
			PlayerLayout.getPlayerListener(layout).love();
	}
}
