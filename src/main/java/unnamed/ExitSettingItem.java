/*
 * Builds the settings row in section "其它", labeled "退出程序" and keyed "exit".
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "exit" makes SettingItemClickListener call PlayerActivity.finishAndStopService.
 */
public final class ExitSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public ExitSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// reset gets its inflater from the stored activity, so the assignment above must come
		// first.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "其它";
		key = "exit";
		
		// A new row view is inflated on each reset and replaces the previous layout reference.
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "退出程序");
		
		layout.setData(rowData);
	}
}
