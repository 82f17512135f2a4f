/*
 * Collects feedback text and submits it through MainService. The service is bound on every resume
 * through DpUtil.bindMainService and released on pause, and setService supplies the reference. The
 * submit button accepts text of five or more characters after trimming, stores it in feedbackText,
 * sends it if a service is held, and then leaves the screen.
 */
package com.baidu.baidufm.activities;

import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.FeedbackLayout;
import com.baidu.baidufm.services.MainService;

import unnamed.DpUtil;
import unnamed.FeedbackServiceConnection;

/**
 * 意见反馈
 */
public class FeedbackActivity extends TitleActivity {
	private MainService service;
	private FeedbackLayout feedbackLayout;
	private ServiceConnection connection = new FeedbackServiceConnection(this, (byte) 0);

	/**
	 * Starts empty, so sendFeedback sends nothing until a text that passed the length check has
	 * been stored.
	 */
	private String feedbackText = "";

	public static void setService(FeedbackActivity feedback, MainService service) {
		feedback.service = service;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		bindViews();
	}

	@Override
	protected void onResume() {
		DpUtil.bindMainService(this, connection);
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (service != null) {
			unbindService(connection);
			service = null;
		}
		super.onPause();
	}

	@Override
	protected final void bindViews() {
		super.bindViews();
		setTitleResId(R.string.feedback);
		setButtonTexts(R.string.back, R.string.submit);
		setButtonVisibility(View.VISIBLE, View.VISIBLE);
		feedbackLayout = (FeedbackLayout) findViewById(R.id.feedbackLayout);
	}

	@Override
	protected final void onLeftClick() {
		onBackPressed();
	}

	@Override
	protected final void onRightClick() {
		// For example, "  abcd  " trims to 4 characters and is rejected with a toast, while
		// "abcde" is accepted and sent.
		if (feedbackLayout.getTrimmedText().length() < 5) {
			Toast.makeText(FeedbackActivity.this, "你才写不到五个字，不多写两句么…",
					Toast.LENGTH_LONG).show();
		} else {
			feedbackText = feedbackLayout.getTrimmedText();
			sendFeedback();
			onBackPressed();
		}
	}

	public static void submitFeedback(FeedbackActivity feedback) {
		feedback.sendFeedback();
	}

	/**
	 * 提交反馈信息
	 */
	private void sendFeedback() {
		if (service != null && !feedbackText.equals("")) {
			service.sendFeedback(feedbackText);
		}
	}
}
