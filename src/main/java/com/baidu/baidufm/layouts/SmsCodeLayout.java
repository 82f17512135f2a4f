/*
 * A relative layout for entering an SMS activation code. During layout it finds its child views
 * and attaches the listener objects built in the instance initializer. Callers can then show an
 * error, or show the phone number the code was sent to. getListener and submitActivateCode are
 * static and take the layout as an argument, so code holding a layout can reach its private
 * listener and code field. setError, setPhone and submitActivateCode all need at least one layout
 * pass first, because the view fields are only filled in onLayout.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;

import unnamed.ActivateClickListener;
import unnamed.HideOnClickListener;
import unnamed.RegisterClickListener;
import unnamed.ResendClickListener;
import unnamed.SmsCodeListener;
import unnamed.SmsDoneListener;

public class SmsCodeLayout extends RelativeLayout {
    private Button btnRegister;
    private Button btnResend;
    private TextView txtError;
	/**
	 * The callback supplied by setListener. It stays null until that call, and getListener returns
	 * whatever is stored, null included.
	 */
	private SmsCodeListener listener;
    private TextView txtTip;
    private EditText editActivateCode;
    
    public SmsCodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View.OnClickListener registerClickListener;
    private View.OnClickListener resendClickListener;
    private View.OnClickListener activateClickListener;
    private View.OnClickListener errorClickListener;
    private TextView.OnEditorActionListener editorActionListener;

    {
        // The instance initializer runs before the constructor body. So all five listener objects
        // exist before the first onLayout attaches them, and each one is built with this layout.
        registerClickListener = new RegisterClickListener(this);
        resendClickListener = new ResendClickListener(this);
        activateClickListener = new ActivateClickListener(this);
        errorClickListener = new HideOnClickListener(this);
        editorActionListener = new SmsDoneListener(this);
    }

    /**
     * Static read of the private listener field, for code that holds only the layout. It returns
     * null if setListener was never called.
     */
    public static SmsCodeListener getListener(SmsCodeLayout layout) {
        return layout.listener;
    }

    public void setListener(SmsCodeListener listener) {
        this.listener = listener;
    }
    
    /**
     * Any nonzero code shows the error text and zero hides it. The text is replaced either way.
     * Call this only after layout, because txtError is null until then.
     */
    public void setError(int code, String message){
    	this.txtError.setText(message);
    	this.txtError.setVisibility(code != 0 ? VISIBLE:GONE);
    }
    
    /**
     * Like setError, this needs txtTip, which is only set during onLayout.
     */
    public void setPhone(String phone){
    	this.txtTip.setText("短信激活码已发送至: "+phone);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The lookups run on every layout pass, so the fields are refreshed each time. A missing
        // child id makes findViewById return null, and a wrong widget type fails the cast. Either
        // failure is printed and swallowed.
        try {
            this.btnRegister = ((Button)findViewById(R.id.btnRegister));
            this.btnResend = ((Button)findViewById(R.id.btnResend));
            this.editActivateCode = ((EditText)findViewById(R.id.editActivateCode));
            this.txtTip = ((TextView)findViewById(R.id.txtTip));
            this.txtError = ((TextView)findViewById(R.id.txtError));
            
            this.btnRegister.setOnClickListener(this.registerClickListener);
            this.btnResend.setOnClickListener(this.resendClickListener);
            this.editActivateCode.setOnEditorActionListener(this.editorActionListener);
            this.btnRegister.setOnClickListener(this.activateClickListener);
            this.txtError.setOnClickListener(errorClickListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs after the wiring, even when the wiring threw, so the superclass still lays out the
        // children.
        super.onLayout(changed, left, top, right, bottom);
    }
    
    public static void submitActivateCode(SmsCodeLayout layout)
    {
    	// Reads the trimmed text of the code field. This throws if onLayout has not yet set
    	// editActivateCode.
    	String code = layout.editActivateCode.getText().toString().trim();
    }
    
    public static void resetState()
    {
    }
}
