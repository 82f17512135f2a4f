package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ProgressPollingLoop implements Runnable {
	private PlayerActivity activity;

	public ProgressPollingLoop(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Posts the position sync task every 250 ms until polling is stopped. Interruptions are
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
