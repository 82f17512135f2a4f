/*
 * When the share target changes, sets the title from the target's display name and passes the
 * target to the share service, but only if the service is bound.
 */
package unnamed;

import com.baidu.baidufm.activities.ShareActivity;

public final class ShareCallback extends ShareCallbackBase {
	
	private ShareActivity activity;
	
	public ShareCallback(ShareActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void onShareTargetChanged() {

		String target = ShareActivity.getShareLayout(activity).getShareTarget();
		String targetName = ShareActivity.getTargetName(this.activity, target);

		this.activity.setTitleText("分享到" + targetName);

		if (ShareActivity.getService(this.activity) != null) { 
			
			ShareActivity.getService(this.activity).setShareTarget(target);
		}
	}

}
