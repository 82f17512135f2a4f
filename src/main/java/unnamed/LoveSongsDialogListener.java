/*
 * Dialog button handler that cancels all tasks tagged "audio", may switch to the "lovesongs"
 * channel, and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

public final class LoveSongsDialogListener implements DialogInterface.OnClickListener {
	
	
	private PlayerActivity activity;
	
	
	public LoveSongsDialogListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		TaskManager.getInstance().cancelByTag("audio");
		
		// Starts "lovesongs" only when logged in, offline is on, and the offline count is above 0.
		if (PlayerActivity.getService(activity).getLoginInfo().isLoggedIn() && PlayerActivity.getService(activity).isOfflineEnabled() && PlayerActivity.getService(activity).getOfflineCount() > 0) {
			
			// Only the id is set on a new ApiResponse; no other field is filled before
			// selectChannel receives it.
			ApiResponse channel = new ApiResponse();
			channel.id = "lovesongs";
			PlayerActivity.selectChannel(activity, channel);
		}
		
		dialog.cancel();
	}
}
