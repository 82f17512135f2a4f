/*
 * Maps the clicked button's id to a share target name and stores it on the ShareLayout. It then
 * updates the buttons' selected state and notifies the layout's listener last, so the listener
 * always sees the new target.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.ShareLayout;

import java.util.ArrayList;

/**
 * On a share target button: the target becomes the button's, only that button is selected, and the
 * layout's listener is told.
 */
public final class ShareTargetClickListener implements View.OnClickListener {

    private ShareLayout layout;

    public ShareTargetClickListener(ShareLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        // Any id other than the two WeChat buttons falls back to weibo.
        String target = "weibo";
        if (v.getId() == R.id.btnWeixinContact) {
            target = "wechat_contact";
        } else if (v.getId() == R.id.btnWeixinFriends) {
            target = "wechat_friends";
        }
        ShareLayout.applyTarget(layout, target);
        ArrayList buttons = ShareLayout.getTargetButtons(layout);
        for (int index = 0; index < buttons.size(); index++) {
            View button = (View) buttons.get(index);
            // Views are compared by identity, so a clicked view that is not in the list leaves
            // every listed button unselected.
            button.setSelected(button == v);
        }
        ShareLayout.getListener(layout).onShareTargetChanged();
    }

}
