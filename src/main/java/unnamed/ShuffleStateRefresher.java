/*
 * Refreshes the activity's settings display through updateSettings, only while a service is bound.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ShuffleStateRefresher implements Runnable {
    private PlayerActivity activity;

    public ShuffleStateRefresher(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (PlayerActivity.hasService(this.activity))
            PlayerActivity.updateSettings(this.activity);
    }
}
