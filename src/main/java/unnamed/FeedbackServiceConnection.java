/*
 * Passes the bound service to FeedbackActivity and then submits feedback right away on connect; on
 * disconnect the stored service is set to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.baidufm.activities.FeedbackActivity;

public final class FeedbackServiceConnection implements ServiceConnection {
	
	
	private FeedbackActivity activity;
	
	
	private FeedbackServiceConnection(FeedbackActivity activity) {
		
		this.activity = activity;
	}
	
	public FeedbackServiceConnection(FeedbackActivity activity, byte unused) {
		
		this(activity);
	}
	
	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		
		// The binder must be a ServiceBinder, or the cast throws before submitFeedback runs. The
		// service is stored first, so it is already set when submitFeedback runs.
		FeedbackActivity.setService(activity, ((ServiceBinder) service).getService());
		
		FeedbackActivity.submitFeedback(activity);
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName name) {
		
		FeedbackActivity.setService(activity, null);
	}
}
