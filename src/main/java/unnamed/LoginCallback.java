package unnamed;

import com.baidu.baidufm.activities.LoginActivity;
import com.baidu.sapi2.SapiHelper;
import com.baidu.sapi2.Utils;

public final class LoginCallback extends LoginFormListener {
	
	
	private LoginActivity activity;
	
	
	public LoginCallback(LoginActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onSubmit(String username, String password, Boolean phoneMode, String verifyCode) {
		
		LoginSession loginSession = LoginActivity.getLoginSession(activity);
		String vcodeStr = loginSession.vcodeStr;
		
		// Login is skipped only when the username is valid, the status text contains "@", and the
		// username is not a valid email. That case posts message 1 to the handler instead.
		if (!Utils.isValid(username) || !loginSession.statusText.contains("@") || Utils.isValidEmail(username)) {
			
			// A fresh callback is stored on the session before each attempt.
			loginSession.loginCallback = new LoginResultCallback(loginSession);
			
			// the verification code is only sent along with a valid code string
			verifyCode = !Utils.isValid(vcodeStr) ? null : verifyCode;
			// Must run after the verifyCode line, which tests the original vcodeStr.
			vcodeStr = !Utils.isValid(vcodeStr) ? null : vcodeStr;
			
			SapiHelper.getInstance().login(loginSession.loginCallback, phoneMode, username, password, vcodeStr, verifyCode);
		}
		else {
			
			loginSession.handler.sendMessage(loginSession.handler.obtainMessage(1, 1, 1, null));
		}
	}
	
	@Override
	public final void onRefreshVerifyCode() {
		
		LoginSession loginSession = LoginActivity.getLoginSession(activity);
		
		// Reloads the captcha for the session's current code string, with a new callback
		// each time.
		loginSession.verifyImageCallback = new CaptchaCallback(loginSession);
		
		SapiHelper.getInstance().getVerifyImg(loginSession.verifyImageCallback, loginSession.vcodeStr);
	}
}
