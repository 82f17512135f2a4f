/*
 * An animation listener for the guide's hide animation on PlayerActivity. It ignores start and
 * repeat and acts only at the end, reaching the guide through PlayerActivity.getGuideLayout.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.baidufm.activities.PlayerActivity;

public final class HideAnimationListener implements Animation.AnimationListener {
	
	
	private PlayerActivity activity;
	
	
	public HideAnimationListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
		// Do nothing
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
		// Do nothing
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		
		// The guide stays visible while it fades and is hidden once the fade ends.
		PlayerActivity.getGuideLayout(activity).setVisibility(View.GONE);
	}
}
