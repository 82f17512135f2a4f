/*
 * When a token arrives, stores it on the share activity and submits the share; on error, leaves
 * the screen as a back press would.
 */
package unnamed;

import com.baidu.baidufm.activities.ShareActivity;

public final class ShareListener extends ItemCallback {
	
	private ShareActivity activity;
	
	public ShareListener(ShareActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void onToken(ExpiringToken token) {

		ShareActivity.setPendingToken(this.activity, token);

		ShareActivity.submitShare(this.activity);
	}

	@Override
	public final void onError() {
		this.activity.onBackPressed();
	}
	
}
