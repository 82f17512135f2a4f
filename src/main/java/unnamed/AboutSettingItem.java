/*
 * Builds a plain text settings row keyed "about" in section "关于", inflating list_item_text and
 * giving it a single "text" entry.
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "about" makes SettingItemClickListener open AboutActivity with the pull-up transition.
 */
public final class AboutSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public AboutSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// reset reads activity for the inflater context, so the field must be set before this
		// call.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "关于";
		key = "about";
		
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "关于我们");
		
		layout.setData(rowData);
	}
}
