/*
 * Ignores which button was pressed, so every click on the dialog writes false to the player
 * service's offline setting.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

/**
 * Turns offline listening off. The dialog is not cancelled here.
 */
public final class ClearLoginDialogListener implements DialogInterface.OnClickListener {
	
	
	private PlayerActivity activity;
	
	
	public ClearLoginDialogListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// getService must return a service at click time, or this call throws.
		PlayerActivity.getService(activity).setEnableOffline(false);
	}
}
