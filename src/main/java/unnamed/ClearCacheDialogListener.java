/*
 * Dialog button handler that cancels the dialog and then asks the player service to download the
 * APK; the pressed button index is not checked.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ClearCacheDialogListener implements DialogInterface.OnClickListener {
	
	
	private PlayerActivity activity;
	
	
	public ClearCacheDialogListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
		PlayerActivity.getService(activity).downloadApk();
	}
}
