/*
 * Routes setting-row clicks to actions by the row's key. Account rows log in or out depending on
 * login state, the weibo row clears its token, three keys open another activity with a transition,
 * and the rest call the service or finish the app.
 */
package unnamed;

import android.content.Intent;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.AboutActivity;
import com.baidu.baidufm.activities.BindingActivity;
import com.baidu.baidufm.activities.FeedbackActivity;
import com.baidu.baidufm.activities.PlayerActivity;

/**
 * Dispatches setting-row clicks by key. Unknown keys do nothing, and a null key
 * throws at the first equals.
 */
public final class SettingItemClickListener extends DataCallback {
	
	
	private PlayerActivity activity;
	
	
	public SettingItemClickListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onItemClicked(BaseListItem item) {
		
		String key = item.getKey();
		
		if (key.equals("account")) {
			
			// AccountSettingItem and LoginSettingItem share this key, so the service's login
			// state, not the row, decides between logout and login.
			if (PlayerActivity.getService(activity).getLoginInfo().isLoggedIn()) {
				
				PlayerActivity.logout(activity);
			}
			else {
				
				PlayerActivity.showLogin(activity);
			}
		}
		else if (key.equals("weibo_binding")) {
			
			// An invalid token leaves the click without effect; getOAuthToken must return an
			// object here, or this line throws.
			if (PlayerActivity.getService(activity).getOAuthToken("weibo").isValid()) {
				
				PlayerActivity.getService(activity).setOAuthToken("weibo", null);
			}
		}
		else if (key.equals("binding")) {
			
			Intent intent = new Intent(activity, BindingActivity.class);
			activity.startActivity(intent);
			// Called right after startActivity so the transition applies to this launch. Binding
			// slides in from the side, while about and feedback pull up over a held screen.
			activity.overridePendingTransition(R.anim.pull_left_in, R.anim.pull_left_out);
		}
		else if (key.equals("about")) {
			
			Intent intent = new Intent(activity, AboutActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.pull_up_in, R.anim.hold);
		}
		else if (key.equals("feedback")) {
			
			Intent intent = new Intent(activity, FeedbackActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.pull_up_in, R.anim.hold);
		}
		else if (key.equals("checkNewVersion")) {
			
			PlayerActivity.getService(activity).checkUpdate();
		}
		else if (key.equals("exit")) {
			
			PlayerActivity.finishAndStopService(activity);
		}
	}
}
