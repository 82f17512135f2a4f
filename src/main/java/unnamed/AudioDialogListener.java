package unnamed;

import android.content.DialogInterface;

import com.baidu.baidufm.activities.PlayerActivity;

public final class AudioDialogListener implements DialogInterface.OnClickListener {
	
	
	private PlayerActivity activity;
	
	
	public AudioDialogListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		// Clears the Wi-Fi-only flag before running the queued "audio" tasks. The dialog is
		// not cancelled here.
		PlayerActivity.getService(activity).setWifiOnly(false);
		PlayerActivity.getTaskManager(activity).executeByTag("audio");
	}
}
