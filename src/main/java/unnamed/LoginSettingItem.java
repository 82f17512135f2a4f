/*
 * Builds the "登录" row in section "帐号". SettingItemClickListener chooses between login and logout
 * from the service's login state, not from which of the two rows was clicked.
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Same key as AccountSettingItem, so clicks on either row take the same branch in
 * SettingItemClickListener.
 */
public final class LoginSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public LoginSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// The activity must be set before reset, which inflates the row through its base context.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "帐号";
		key = "account";
		
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "登录");
		
		layout.setData(rowData);
	}
}
