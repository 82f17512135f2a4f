package unnamed;

import com.baidu.baidufm.activities.BindingActivity;

public final class BindingCallback extends ItemCallback {
	
	
	private BindingActivity activity;
	
	
	public BindingCallback(BindingActivity activity) {
		
		this.activity = activity;
	}
	
	/**
	 * Errors are ignored, so no success toast appears without a token.
	 */
	@Override
	public final void onError() {
	}
	
	@Override
	public final void onToken(ExpiringToken token) {
		
		// The token is stored before the success toast is shown.
		BindingActivity.setPendingToken(activity, token);
		BindingActivity.completeBinding(activity);
	}
}
