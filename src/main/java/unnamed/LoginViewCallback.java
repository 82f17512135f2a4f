/*
 * Relays login results to LoginActivity. Code-needed flags, captcha images and errors go to its
 * login layout, and a successful login goes to the service before the screen is closed through
 * onBackPressed.
 */
package unnamed;

import android.graphics.Bitmap;

import com.baidu.baidufm.activities.LoginActivity;

public final class LoginViewCallback extends ResultListener {
	
	
	private LoginActivity activity;
	
	
	public LoginViewCallback(LoginActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onNeedVCode(Boolean needVCode) {
		
		LoginActivity.getLoginLayout(activity).setNeedVCode(needVCode);
	}
	
	@Override
	public final void onVerifyCodeImage(Bitmap bitmap) {
		
		LoginActivity.getLoginLayout(activity).setVerifyCodeImage(bitmap);
	}
	
	@Override
	public final void onError(int code, String message) {
		
		LoginActivity.getLoginLayout(activity).setError(code, message);
	}
	
	@Override
	public final void onLoginSuccess(UserAccount user) {
		
		// With no service bound, the login result is dropped, but the screen still goes back.
		if (LoginActivity.getService(activity) != null) {
			
			LoginActivity.getService(activity).handleLoginResult(user);
		}
		
		activity.onBackPressed();
	}
}
