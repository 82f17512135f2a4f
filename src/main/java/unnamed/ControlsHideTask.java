package unnamed;

import android.view.View;

import com.baidu.baidufm.activities.PlayerActivity;

final class ControlsHideTask implements Runnable {
    private ControlsAutoHideStarter task;

    ControlsHideTask(ControlsAutoHideStarter starter) {
        this.task = starter;
    }

    @Override
    public final void run() {
        // Hides only if the guide is still visible, so a guide closed earlier is left alone.
        if (PlayerActivity.getGuideLayout(this.task.activity).getVisibility() == View.VISIBLE)
            PlayerActivity.hideGuide(this.task.activity);
    }
}
