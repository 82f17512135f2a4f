/*
 * Ends the OAuth activity with an Intent whose "result" extra is success, denied or error. Only
 * success uses RESULT_OK and carries the authorization params as "extra"; denial and failure both
 * use RESULT_CANCELED and carry no params.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.baidufm.activities.OAuthActivity;

public final class OAuthResultCallback extends BundleCallback {
	private OAuthActivity activity;

	public OAuthResultCallback(OAuthActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAuthorized(Bundle params) {
		Intent result = new Intent();
		result.putExtra("result", "success");
		result.putExtra("extra", params);

		// An activity embedded in a parent sets the result on that parent, because the parent's
		// result is the one its caller receives.
		Activity parent = this.activity.getParent();
		if (parent == null)
			this.activity.setResult(Activity.RESULT_OK, result);
		else
			parent.setResult(Activity.RESULT_OK, result);
		// The result is set before finish so that it is delivered with the finishing activity.
		this.activity.finish();
	}

	@Override
	public final void onDenied() {
		Intent result = new Intent();
		result.putExtra("result", "denied");

		Activity parent = this.activity.getParent();
		if (parent == null)
			this.activity.setResult(Activity.RESULT_CANCELED, result);
		else
			parent.setResult(Activity.RESULT_CANCELED, result);
		this.activity.finish();
	}

	@Override
	public final void onFailure() {
		Intent result = new Intent();
		result.putExtra("result", "error");

		Activity parent = this.activity.getParent();
		if (parent == null)
			this.activity.setResult(Activity.RESULT_CANCELED, result);
		else
			parent.setResult(Activity.RESULT_CANCELED, result);
		this.activity.finish();
	}
}
