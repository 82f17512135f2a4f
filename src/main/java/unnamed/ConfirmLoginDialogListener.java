package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

/**
 * Keeps offline listening on, then cancels the dialog. The button index is ignored.
 */
public final class ConfirmLoginDialogListener implements DialogInterface.OnClickListener {
	
	
	private PlayerActivity activity;
	
	
	public ConfirmLoginDialogListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		PlayerActivity.getService(activity).setEnableOffline(true);
		dialog.cancel();
	}
}
