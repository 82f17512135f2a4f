package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlaylistRefreshTask implements Runnable {
	
	
	private PlayerActivity activity;
	
	
	public PlaylistRefreshTask(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		// Like ChannelRefreshTask, but guards the channels layout, which gets the channel list.
		if (PlayerActivity.hasService(activity) && PlayerActivity.getChannelsLayout(activity) != null) {
			
			PlayerActivity.getChannelsLayout(activity).setData(PlayerActivity.getService(activity).getChannels());
		}
	}
}
