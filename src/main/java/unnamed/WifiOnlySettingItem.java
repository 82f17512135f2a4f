/*
 * Builds the "wifionly" toggle row in section "收听", wires a WifiOnlyToggleListener to the toggle,
 * and seeds the checked state from the service.
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemToggleLayout;

import java.util.HashMap;

public final class WifiOnlySettingItem extends BaseListItem {
	
	
	/**
	 * Package-visible so WifiOnlyToggleListener can reach the service through this item.
	 */
	final PlayerActivity activity;
	
	
	public WifiOnlySettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "收听";
		key = "wifionly";
		
		layout = (ListItemToggleLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_toggle, null);
		layout.setToggleListener(new WifiOnlyToggleListener(this));
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "仅使用WIFI在线听歌");
		// The checked value is a copy taken at reset; this code does not refresh it when the
		// service flag changes later.
		rowData.put("checked", PlayerActivity.getService(activity).isWifiOnly() ? "true" : "false");
		
		layout.setData(rowData);
	}
}
