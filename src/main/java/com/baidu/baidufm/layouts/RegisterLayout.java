/*
 * A registration form with phone, password and verification code fields. It shows errors and the
 * code image, and reports to a LoginFormListener. Unlike the other layouts, onLayout finds the
 * views and attaches listeners on every layout pass, not only the first. setError,
 * setVerifyCodeImage and setNeedVCode touch the bound views directly, so they need a completed
 * layout. The submit, refresh, error-hide and editor-action listeners each hold this form and
 * reach it through the static accessors.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;

import unnamed.HideOnClickListener;
import unnamed.RegisterEditorActionListener;
import unnamed.RegisterSubmitClick;
import unnamed.RegisterVerifyClick;
import unnamed.LoginFormListener;

public class RegisterLayout extends RelativeLayout {
	
	private LoginFormListener listener;
	private TextView errorText;
	private Button registerButton;
	private LinearLayout verifyCodeWrapper;
	private ImageView verifyCodeImage;
	private EditText editPassword, editPhone, editVerifyCode;
	private android.view.View.OnClickListener registerClickListener = new RegisterSubmitClick(this);
	private android.view.View.OnClickListener refreshVerifyCodeClickListener = new RegisterVerifyClick(this);
	/**
	 * These two are built in the constructor, the two above in field initializers. All four exist
	 * before the first onLayout attaches them.
	 */
	private android.view.View.OnClickListener errorClickListener;
	private android.widget.TextView.OnEditorActionListener editorActionListener;
	
	public RegisterLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		errorClickListener = new HideOnClickListener(this);
		editorActionListener = new RegisterEditorActionListener(this);
	}

	public void setRegisterLayoutListener(LoginFormListener listener) {
		this.listener = listener;
	}

	/**
	 * code 0 hides the error text; any other value shows it. The views must already be bound by
	 * onLayout.
	 */
	public void setError(int code, String message) {
		errorText.setText(message);
		errorText.setVisibility(code != 0 ? View.VISIBLE : View.GONE);
	}

	public void setVerifyCodeImage(Bitmap image) {
		this.verifyCodeImage.setImageBitmap(image);
		// The code field is cleared so a code typed for the previous image is not sent with the
		// new one.
		this.editVerifyCode.setText("");
	}

	/**
	 * The wrapper holding the verification code field is shown only when needVCode is true.
	 */
	public void setNeedVCode(Boolean needVCode) {
		this.verifyCodeWrapper
				.setVisibility(needVCode ? View.VISIBLE : View.GONE);
		if (needVCode) {
			// LoginLayout asks its listener for a new image here; this form does not.
		}
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Runs on every pass, so views and listeners are re-found and re-attached each layout. If
		// a view is missing, the exception stops binding at that point, and the fields bound
		// before it keep their values.
		try {
			registerButton = (Button) findViewById(R.id.btnRegister);
			Button refreshVerifyCodeButton = (Button) findViewById(R.id.btnRefreshVerifyCode);
			editPassword = (EditText) findViewById(R.id.editPassword);
			editPhone = (EditText) findViewById(R.id.editPhone);
			editVerifyCode = (EditText) findViewById(R.id.editVerifyCode);
			errorText = (TextView) findViewById(R.id.txtError);
			this.verifyCodeWrapper = ((LinearLayout) findViewById(R.id.wrapVerifyCode));
			refreshVerifyCodeButton.setOnClickListener(this.refreshVerifyCodeClickListener);
			registerButton.setOnClickListener(this.registerClickListener);
			editPhone.setOnEditorActionListener(this.editorActionListener);
			editPassword.setOnEditorActionListener(this.editorActionListener);
			editVerifyCode.setOnEditorActionListener(this.editorActionListener);
			this.verifyCodeImage = ((ImageView) findViewById(R.id.imgVerifyCode));
			errorText.setOnClickListener(this.errorClickListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.onLayout(changed, l, t, r, b);
	}
	
	public static void clearState() {
	}
	
	public static void submitRegister(RegisterLayout layout) {
		// Phone and code are trimmed. The password is taken as typed, spaces included.
		String phone = layout.editPhone.getText().toString().trim();
		String password = layout.editPassword.getText().toString();
		String verifyCode = layout.editVerifyCode.getText().toString().trim();
	}

	public static LoginFormListener getListener(RegisterLayout layout) {
		return layout.listener;
	}
	
}
