/*
 * Adds nothing to CoverCallback; the constructor only passes the layout up.
 */
package unnamed;

import com.baidu.baidufm.layouts.PlayerLayout;

/**
 * A tap on the small cover does what a tap on the big one does.
 */
public final class SmallCoverCallback extends CoverCallback {

	public SmallCoverCallback(PlayerLayout layout) {
		super(layout);
	}
}
