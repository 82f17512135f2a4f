/*
 * Maps player control callbacks to PlayerActivity actions. Play, pause, next, love and hate each
 * record a named click before acting, and the song actions work on the service's current song.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class PlayerControlListener extends PlayerControlCallbacks {
	
	
	private PlayerActivity activity;
	
	
	public PlayerControlListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void play() {
		
		PlayerActivity.recordClick(activity, "play");
		PlayerActivity.startPlayback(activity);
	}
	
	@Override
	public final void pause() {
		
		PlayerActivity.recordClick(activity, "pause");
		PlayerActivity.pausePlayback(activity);
	}
	
	@Override
	public final void next() {
		
		PlayerActivity.recordClick(activity, "next");
		PlayerActivity.nextSong(activity);
	}
	
	@Override
	public final void love() {
		
		PlayerActivity.recordClick(activity, "fav");
		// The song is looked up when the button fires, so the action targets whichever song is
		// current at that moment.
		PlayerActivity.loveSong(activity, PlayerActivity.getService(activity).getCurrentSong());
	}
	
	@Override
	public final void unlove() {
		
		// Unlike love, no click is recorded here.
		PlayerActivity.unloveSong(activity, PlayerActivity.getService(activity).getCurrentSong());
	}
	
	@Override
	public final void hate() {
		
		PlayerActivity.recordClick(activity, "bin");
		PlayerActivity.hateSong(activity, PlayerActivity.getService(activity).getCurrentSong());
	}
	
	@Override
	public final void share() {
		
		// Share records no click before opening.
		PlayerActivity.openShare(activity);
	}
	
	@Override
	public final void showChannels(int index) {
		
		// The index argument is ignored: tab 0 is always shown, and the click is recorded after
		// switching, under "channel_2".
		PlayerActivity.showTab(activity, 0);
		PlayerActivity.recordClick(activity, "channel_2");
	}
	
	@Override
	public final void recordChannelOneClick() {
		
		// Only records "channel_1"; no navigation happens here.
		PlayerActivity.recordClick(activity, "channel_1");
	}
}
