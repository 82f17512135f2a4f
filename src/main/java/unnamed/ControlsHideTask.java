/*
 * Second half of the auto-hide: it runs five seconds after ControlsAutoHideStarter shows the guide
 * and hides it only if the guide layout is still visible, so a guide the user already dismissed is
 * left alone.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.activities.PlayerActivity;

final class ControlsHideTask implements Runnable {
    private ControlsAutoHideStarter showTask;

    ControlsHideTask(ControlsAutoHideStarter showTask) {
        this.showTask = showTask;
    }

    @Override
    public final void run() {
        if (PlayerActivity.getGuideLayout(this.showTask.activity).getVisibility() == View.VISIBLE)
            PlayerActivity.hideGuide(this.showTask.activity);
    }
}
