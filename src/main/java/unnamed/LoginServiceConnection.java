/*
 * Stores the service taken from the bound binder on the login activity and resets it to null when
 * the connection drops.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.baidu.baidufm.activities.LoginActivity;

public final class LoginServiceConnection implements ServiceConnection {
	private LoginActivity activity;

	private LoginServiceConnection(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Public entry point that only delegates to the private constructor.
	 */
	public LoginServiceConnection(LoginActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		// The binder is cast to ServiceBinder, so a binding that returns any other binder type
		// throws ClassCastException here.
		LoginActivity.setService(this.activity, ((ServiceBinder)service).getService());
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		LoginActivity.setService(this.activity, null);
	}
}
