/*
 * Builds the settings row in section "关于", labeled "意见反馈" and keyed "feedback".
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "feedback" makes SettingItemClickListener open FeedbackActivity with the pull-up
 * transition.
 */
public final class FeedbackSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public FeedbackSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// Called last, so reset can read the activity; reset sets section, key and layout
		// together.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "关于";
		key = "feedback";
		
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "意见反馈");
		
		// The map holds only the "text" entry, unlike the toggle rows, which also pass "checked".
		layout.setData(rowData);
	}
}
