package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlaylistListener extends ApiResponseCallback {
	
	
	private PlayerActivity activity;
	
	
	public PlaylistListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onChannelClicked(ApiResponse channel) {
		
		// Each channel is passed to selectChannel as is, with no checks here.
		PlayerActivity.selectChannel(activity, channel);
	}
}
