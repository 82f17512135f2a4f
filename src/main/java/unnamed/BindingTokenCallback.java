/*
 * Forwards each bind request's service name unchanged to BindingActivity.startBinding for the held
 * activity.
 */
package unnamed;

import com.baidu.baidufm.activities.BindingActivity;

public final class BindingTokenCallback extends TextCallback {
	
	
	private BindingActivity activity;
	
	
	public BindingTokenCallback(BindingActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onBindRequested(String serviceName) {
		
		BindingActivity.startBinding(activity, serviceName);
	}
}
