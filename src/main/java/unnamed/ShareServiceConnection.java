/*
 * Binds the share activity to its service. On connect it stores the service first, then submits
 * the share and loads share data, so both run with the service set. On disconnect it clears the
 * service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.baidufm.activities.ShareActivity;

public final class ShareServiceConnection implements ServiceConnection {
	
	private ShareActivity activity;
	
	private ShareServiceConnection(ShareActivity activity) {

		this.activity = activity;
	}

	/**
	 * The byte argument is not read.
	 */
	public ShareServiceConnection(ShareActivity activity, byte ignored) {

		this(activity);
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder binder) {

		ShareActivity.setService(this.activity, ((ServiceBinder)binder).getService());
		
		ShareActivity.submitShare(this.activity);
		ShareActivity.loadShareData(this.activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {

		ShareActivity.setService(this.activity, null);
	}
	
}
