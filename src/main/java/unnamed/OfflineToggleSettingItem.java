package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemToggleLayout;

import java.util.HashMap;

public final class OfflineToggleSettingItem extends BaseListItem {
	
	
	/**
	 * Package-visible so OfflineToggleListener can reach the activity.
	 */
	final PlayerActivity activity;
	
	
	public OfflineToggleSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "收听";
		key = "offline";
		
		layout = (ListItemToggleLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_toggle, null);
		layout.setToggleListener(new OfflineToggleListener(this));
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "离线收听红心频道");
		// A snapshot of the service flag, taken at reset. isOfflineEnabled returns a Boolean, so a null
		// value would throw on unboxing.
		rowData.put("checked", PlayerActivity.getService(activity).isOfflineEnabled() ? "true" : "false");
		
		layout.setData(rowData);
	}
}
