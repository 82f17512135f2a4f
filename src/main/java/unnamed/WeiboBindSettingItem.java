/*
 * Settings row built at construction. reset fills in the section, the key and a text row inflated
 * from list_item_text, using the activity's base context.
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "binding" makes SettingItemClickListener open BindingActivity. Shown in place of
 * WeiboUnbindSettingItem while no valid "weibo" token is saved.
 */
public final class WeiboBindSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public WeiboBindSettingItem(PlayerActivity activity) {
		
		// Must precede reset, which inflates through the activity.
		this.activity = activity;
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "帐号";
		key = "binding";
		
		// Inflated without a parent, so it is not attached to any view here.
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "绑定微博帐号");
		
		layout.setData(rowData);
	}
}
