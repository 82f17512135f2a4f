/*
 * Hands the bound service from a ServiceBinder to BindingActivity. On connect it stores the
 * service and then calls completeBinding; on disconnect it sets the stored service to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.baidufm.activities.BindingActivity;

public final class BindingServiceConnection implements ServiceConnection {
	
	
	private BindingActivity activity;
	
	
	private BindingServiceConnection(BindingActivity activity) {
		
		this.activity = activity;
	}
	
	/**
	 * The byte argument is ignored; this constructor only forwards to the private one, which
	 * stores the activity.
	 */
	public BindingServiceConnection(BindingActivity activity, byte unused) {
		
		this(activity);
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		
		// The binder must be a ServiceBinder or the cast throws. The service is set before
		// completeBinding runs.
		BindingActivity.setService(activity, ((ServiceBinder) binder).getService());
		
		BindingActivity.completeBinding(activity);
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		
		BindingActivity.setService(activity, null);
	}
}
