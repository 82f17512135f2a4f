/*
 * Animation listener that makes the guide layout visible as soon as the animation starts, so the
 * guide stays shown throughout it; repeat and end do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ShowAnimationListener implements Animation.AnimationListener {
	
	
	private PlayerActivity activity;
	
	
	public ShowAnimationListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
		// getGuideLayout must return a view by the time the animation starts, or this line throws.
		PlayerActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
		// Do nothing
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// Do nothing
	}
}
