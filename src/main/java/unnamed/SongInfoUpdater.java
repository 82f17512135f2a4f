/*
 * Refreshes the player layout with the service's current song and the broadcast status, after
 * resetting the stored last position to 0. Nothing happens without a bound service, and a missing
 * layout or song skips the update.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class SongInfoUpdater implements Runnable {
	
	private PlayerActivity activity;
	private String status;
	
	public SongInfoUpdater(PlayerActivity activity, String status) {
		
		this.activity = activity;
		this.status = status;
	}

	@Override
	public final void run() {

		if (PlayerActivity.hasService(this.activity)) {
			
			Song song;
			
			PlayerActivity.setLastPosition(this.activity, 0);
			song = PlayerActivity.getService(activity).getCurrentSong();
		
			if (PlayerActivity.getPlayerLayout(activity) != null) {				
				
				if (song != null) {
					
					PlayerActivity.getPlayerLayout(activity).setCurrentSong(song, status);
				}
			}
		}
	}

}
