/*
 * Full-screen launch screen. onCreate starts MainService, then uses a Handler on the main thread
 * to run OpenPlayerRunnable 2000 ms later.
 */
package com.baidu.baidufm.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.baidu.baidufm.services.MainService;

import unnamed.OpenPlayerRunnable;

/**
 * Starts MainService, so it keeps running when the player unbinds, then opens the player after a
 * short pause.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		startService(new Intent(this, MainService.class));
		// The Handler is made on the UI thread, so the runnable runs there. Nothing in this class
		// cancels it if the activity finishes before the delay ends.
		new Handler().postDelayed(new OpenPlayerRunnable(this), 2000L);
	}
}
