/*
 * Base for screens with a title bar that holds a title text and a left and a right button.
 * Subclasses call bindViews after setContentView, then override onLeftClick and onRightClick;
 * onClick picks between them by comparing the clicked view with each button. Back finishes the
 * screen with the push_down_in exit animation.
 */
package com.baidu.baidufm.activities;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.baidufm.R;

public abstract class TitleActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private Button leftButton;
	private Button rightButton;

	protected void bindViews() {
		titleView = (TextView)findViewById(R.id.txtTitle);
		leftButton = (Button)findViewById(R.id.btnLeft);
		rightButton = (Button)findViewById(R.id.btnRight);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	protected void onLeftClick() {
	}

	protected void onRightClick() {
	}

	@Override
	public void onClick(View v) {
		// A click from any other view is ignored.
		if (v == leftButton) {
			onLeftClick();
		} else if (v == rightButton) {
			onRightClick();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.push_down_in);
	}

	public final void setTitleText(String text) {
		// These setters do nothing until bindViews has found the views.
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	public final void setButtonVisibility(int left, int right) {
		if (leftButton != null) {
			leftButton.setVisibility(View.VISIBLE);
		}
		if (rightButton != null) {
			rightButton.setVisibility(right);
		}
	}

	public final void setButtonTexts(int left, int right) {
		if (leftButton != null) {
			leftButton.setText(R.string.back);
		}
		if (rightButton != null) {
			rightButton.setText(right);
		}
	}

	public final void setTitleResId(int id) {
		if (titleView != null) {
			titleView.setText(id);
		}
	}

}
