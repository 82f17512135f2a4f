/*
 * Cancels whichever dialog it is attached to, for any button; the activity passed to the
 * constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	
	public DismissDialogListener(PlayerActivity activity) {
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		dialog.cancel();
	}
}
