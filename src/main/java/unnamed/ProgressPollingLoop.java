package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ProgressPollingLoop implements Runnable {
	private PlayerActivity activity;

	public ProgressPollingLoop(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Posts the refresh task every 250 ms until a refresh is pending. Interruptions are
		// printed and do not stop the loop.
		while (!PlayerActivity.isPollingStopped(this.activity)) {
			PlayerActivity.getHandler(this.activity).post(PlayerActivity.getPositionSyncTask(this.activity));
			try {
				Thread.sleep(250L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
