/*
 * Launch entry point that switches to fullscreen and, on each resume, opens the player if
 * MainService is already running, or the splash screen otherwise, then finishes itself.
 */
package com.baidu.baidufm.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.baidufm.services.MainService;

/**
 * 整个程序的启动
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onResume() {
		boolean serviceStarted = false;
		// Checks every running service, since Integer.MAX_VALUE sets no practical cap, and matches
		// by fully qualified class name, stopping at the first match.
		for (RunningServiceInfo serviceInfo : ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
				.getRunningServices(Integer.MAX_VALUE)) {
			if (MainService.class.getName().equals(
					serviceInfo.service.getClassName())) {
				serviceStarted = true;
				break;
			}
		}
		startActivity(new Intent(this, serviceStarted ? PlayerActivity.class
				: SplashActivity.class));
		// Finishing keeps this routing activity off the back stack.
		finish();
		super.onResume();
	}
}
