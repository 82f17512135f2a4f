/*
 * Wires a login form's buttons, text boxes and error line to listener objects that the constructor
 * builds with this layout and the first layout pass attaches. Those listeners call back through
 * the static methods: setPhoneMode switches modes, triggerHideError hides the error and
 * submitLogin reads the boxes and forwards them to the LoginFormListener. Methods that touch
 * views, such as setError, setNeedVCode and setVerifyCodeImage, need that first layout pass to
 * have found them.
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

import unnamed.EditorActionListener;
import unnamed.HideOnClickListener;
import unnamed.LoginClickListener;
import unnamed.LoginSubmitClickListener;
import unnamed.NormalLoginClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.LoginFormListener;

/**
 * Login form with normal and phone modes, an optional verify-code row and an error line. Input
 * goes to the LoginFormListener set by setLoginLayoutListener.
 */
public class LoginLayout extends RelativeLayout {

    private Button loginButton;
    private Button normalLoginButton;
    private Button phoneLoginButton;
    private Button refreshVerifyCodeButton;

    private EditText usernameEdit;
    private EditText passwordEdit;
    private EditText verifyCodeEdit;

    private TextView errorText;
    private LinearLayout verifyCodeWrapper;

    private ImageView verifyCodeImage;
    private LoginFormListener loginListener;

    /**
     * Returns null until setLoginLayoutListener has run.
     */
    public static LoginFormListener getLoginListener(LoginLayout layout) {
        return layout.loginListener;
    }
    private OnClickListener loginClickListener;
    private OnClickListener refreshVerifyCodeClickListener;
    private OnClickListener normalLoginClickListener;
    private OnClickListener phoneLoginClickListener;
    private OnClickListener errorTextClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    private Boolean phoneMode = false;

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        loginClickListener = new LoginClickListener(this);
        refreshVerifyCodeClickListener = new LoginSubmitClickListener(this);
        normalLoginClickListener = new NormalLoginClickListener(this);
        phoneLoginClickListener = new PhoneLoginClickListener(this);
        errorTextClickListener = new HideOnClickListener(this);
        editorActionListener = new EditorActionListener(this);
    }

    public void setLoginLayoutListener(LoginFormListener listener){
        loginListener = listener;
    }

    /**
     * Any nonzero code shows the message; code 0 hides the line but still stores the text, so
     * setError(0, "") clears it.
     */
    public void setError(int code, String message){
        errorText.setText(message);
        errorText.setVisibility(code != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the verify-code row also calls onRefreshVerifyCode, so a listener must already be
     * set; needVCode is unboxed and must not be null.
     */
    public void setNeedVCode(Boolean needVCode) {
        verifyCodeWrapper.setVisibility(needVCode ? View.VISIBLE : View.GONE);
        if (needVCode) {
            loginListener.onRefreshVerifyCode();
        }
    }

    public void setVerifyCodeImage(Bitmap image) {
        verifyCodeImage.setImageBitmap(image);
        verifyCodeEdit.setText("");
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs once: after loginButton is found, later passes skip the lookups and listener
        // wiring.
        if(loginButton == null){
            try{
                normalLoginButton = (Button) findViewById(R.id.btnNormalLogin);
                phoneLoginButton = (Button) findViewById(R.id.btnPhoneLogin);
                refreshVerifyCodeButton = (Button) findViewById(R.id.btnRefreshVerifyCode);
                loginButton =(Button)findViewById(R.id.btnLogin);

                usernameEdit = (EditText) findViewById(R.id.editUsername);
                passwordEdit = (EditText) findViewById(R.id.editPassword);
                verifyCodeEdit = (EditText) findViewById(R.id.editVerifyCode);

                verifyCodeImage = (ImageView) findViewById(R.id.imgVerifyCode);

                errorText = (TextView) findViewById(R.id.txtError);

                verifyCodeWrapper = (LinearLayout) findViewById(R.id.wrapVerifyCode);

                // Normal mode is shown selected at start, matching phoneMode's initial false.
                normalLoginButton.setSelected(true);
                phoneLoginButton.setSelected(false);

                refreshVerifyCodeButton.setOnClickListener(refreshVerifyCodeClickListener);
                normalLoginButton.setOnClickListener(normalLoginClickListener);
                phoneLoginButton.setOnClickListener(phoneLoginClickListener);
                loginButton.setOnClickListener(loginClickListener);
                // The password and verify-code boxes share one editor-action listener built with
                // this layout.
                passwordEdit.setOnEditorActionListener(editorActionListener);
                verifyCodeEdit.setOnEditorActionListener(editorActionListener);
                errorText.setOnClickListener(errorTextClickListener);

            }catch(Exception e){
                e.printStackTrace();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Switches the username hint and which mode button is selected, and hides any error.
     * phoneMode is unboxed and must not be null.
     */
    public static void setPhoneMode(LoginLayout layout, Boolean phoneMode) {
        // Stored first because submitLogin reads this field, not the button state.
        layout.phoneMode = phoneMode;
        layout.hideErrorText();
        if (phoneMode) {
            layout.usernameEdit.setHint("手机号");
        }
        else {
            layout.usernameEdit.setHint("用户名");
        }
        // Exactly one of the two mode buttons is selected: phone when phoneMode is true, normal
        // otherwise.
        layout.phoneLoginButton.setSelected(layout.phoneMode);
        layout.normalLoginButton.setSelected(!layout.phoneMode);
    }

    public static void triggerHideError(LoginLayout layout) {
        layout.hideErrorText();
    }

    /**
     * Only hides the line; its text stays until the next setError.
     */
    private void hideErrorText () {
        errorText.setVisibility(View.GONE);
    }

    public static void submitLogin(LoginLayout layout) {
        // The username is trimmed but the password and verify code are sent as typed, so "  alice
        // " arrives as "alice" while spaces in a password are kept. A listener must already be
        // set.
        layout.loginListener.onSubmit(
                layout.usernameEdit.getText().toString().trim(),
                layout.passwordEdit.getText().toString(),
                layout.phoneMode,
                layout.verifyCodeEdit.getText().toString()
        );
    }
    
}
