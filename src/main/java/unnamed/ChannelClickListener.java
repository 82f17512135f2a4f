/*
 * A click listener that opens the channel list through PlayerLayout's player listener.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.PlayerLayout;

public final class ChannelClickListener implements View.OnClickListener {
	private PlayerLayout layout;

	public ChannelClickListener(PlayerLayout layout) {
		this.layout = layout;
	}

	@Override
	public final void onClick(View view) {
		// showChannels always receives 0, whichever view was clicked.
		PlayerLayout.getPlayerListener(layout).showChannels(0);
	}
}
