/*
 * Runnable that pushes the service's current channel into the player layout, and does nothing
 * unless a service is present and the layout exists.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ChannelRefreshTask implements Runnable {
	
	
	private PlayerActivity activity;
	
	
	public ChannelRefreshTask(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		if (PlayerActivity.hasService(activity) && PlayerActivity.getPlayerLayout(activity) != null) {
			
			PlayerActivity.getPlayerLayout(activity).setCurrentChannel(PlayerActivity.getService(activity).getCurrentChannel());
		}
	}
}
