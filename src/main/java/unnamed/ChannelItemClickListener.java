/*
 * Turns a tap on a channel row into a call to the layout's channels listener, passing the
 * adapter's channel at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.baidufm.layouts.ChannelsLayout;

public final class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    private ChannelsLayout layout;

    public ChannelItemClickListener(final ChannelsLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The id argument is ignored; only position selects the channel.
        ChannelsLayout.getChannelsListener(layout).onChannelClicked(
                ChannelsLayout.getAdapter(layout).getChannel(position)
        );
    }

}
