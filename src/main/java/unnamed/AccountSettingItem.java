/*
 * Builds the "account" settings row in section "帐号", whose text is "注销 " followed by the logged-in
 * username read from the player service.
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "account" is what SettingItemClickListener dispatches on, shared with
 * LoginSettingItem.
 */
public final class AccountSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public AccountSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "帐号";
		key = "account";
		
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		// The username is read when reset runs, so the label stays as it was until reset runs
		// again. getService and getLoginInfo must both return objects here, or this line throws.
		rowData.put("text", "注销 " + PlayerActivity.getService(activity).getLoginInfo().username);
		
		layout.setData(rowData);
	}
}
