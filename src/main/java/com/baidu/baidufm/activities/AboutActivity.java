/*
 * Shows the about page: it loads the about layout, sets its title, and shows only the left back
 * button, which returns the same way as the system back key.
 */
package com.baidu.baidufm.activities;

import android.os.Bundle;
import android.view.View;

import com.baidu.baidufm.R;

/**
 * 关于我们页面
 */
public class AboutActivity extends TitleActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		bindViews(); 
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		setTitleResId(R.string.about_us);
		setButtonTexts(R.string.back, R.string.back);
		setButtonVisibility(View.VISIBLE, View.GONE);
	}


	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}
}
