package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlaylistRefreshTask implements Runnable {
	
	
	private PlayerActivity activity;
	
	
	public PlaylistRefreshTask(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		// Same guard as ChannelRefreshTask; the history goes to the channels layout.
		if (PlayerActivity.hasService(activity) && PlayerActivity.getPlayerLayout(activity) != null) {
			
			PlayerActivity.getChannelsLayout(activity).setData(PlayerActivity.getService(activity).getHistory());
		}
	}
}
