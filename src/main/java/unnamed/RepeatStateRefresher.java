package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class RepeatStateRefresher implements Runnable {
	private PlayerActivity activity;

	public RepeatStateRefresher(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Shows the mobile-network dialog only while the service is bound.
		if (PlayerActivity.hasService(this.activity))
			PlayerActivity.showMobileNetworkDialog(this.activity);
	}
}
