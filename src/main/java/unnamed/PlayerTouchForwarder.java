/*
 * Passes every touch on the view to the activity's gesture detector and returns false, so the
 * touch is not consumed and the view's own handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayerTouchForwarder implements View.OnTouchListener {
	private PlayerActivity activity;

	public PlayerTouchForwarder(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		PlayerActivity.getGestureDetector(activity).onTouchEvent(event);
		return false;
	}
}
