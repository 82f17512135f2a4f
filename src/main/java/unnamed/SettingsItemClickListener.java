/*
 * Item click handler for the settings list. The clicked position is turned into the layout
 * adapter's item through getTagItem, and that item is passed to the layout listener's
 * onItemClicked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.baidufm.layouts.SettingsLayout;

public final class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    private SettingsLayout layout;

    public SettingsItemClickListener(final SettingsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SettingsLayout.getListener(layout).onItemClicked(
                SettingsLayout.getAdapter(layout).getTagItem(position)
        );
    }

}
