/*
 * Gesture handler for the player screen. Any touch-down hides the guide, and a vertical fling on
 * page 1 switches the player layout's compact mode; other gestures are left unhandled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayerGestureListener implements GestureDetector.OnGestureListener {
	
	
	private PlayerActivity activity;
	
	
	public PlayerGestureListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final boolean onDown(MotionEvent e) {
		
		PlayerActivity.hideGuide(activity);
		
		return false;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		
		boolean result = false;
		
		if (PlayerActivity.getPageIndex(activity) == 1) {
			
			if (PlayerActivity.getPlayerLayout(activity) != null && e1 != null && e2 != null) {
				
				// A fling counts only when it moves less than 20 px horizontally and more than 100
				// px vertically. For example, down at y=400 and up at y=250 is 150 up, which turns
				// compact mode on; the reverse turns it off.
				if (Math.abs(e1.getX() - e2.getX()) < 20) {
					
					if (e1.getY() - e2.getY() > 100) {
						
						PlayerActivity.getPlayerLayout(activity).setCompactMode(true);
					}
					else if (e2.getY() - e1.getY() > 100) {
						
						PlayerActivity.getPlayerLayout(activity).setCompactMode(false);
					}
				}
				
				// Reported as handled whenever the page is 1 and the layout and both events are
				// present, even when the movement matched neither direction.
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		
		return false;
	}
	
	@Override
	public final void onLongPress(MotionEvent e) {
		
		// Do nothing
	}
	
	@Override
	public final void onShowPress(MotionEvent e) {
		
		// Do nothing
	}
	
	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		
		return false;
	}
}
