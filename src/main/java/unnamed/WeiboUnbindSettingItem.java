/*
 * Builds the settings row in section "帐号", labeled "取消绑定微博帐号" and keyed "weibo_binding".
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "weibo_binding" makes SettingItemClickListener clear the saved "weibo" token, but only
 * while that token is valid.
 */
public final class WeiboUnbindSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public WeiboUnbindSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// reset runs here, after the activity is stored, because inflating the row needs its base
		// context.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "帐号";
		key = "weibo_binding";
		
		// Uses the plain text layout, not the toggle one, so the row takes a click but shows no
		// checked state.
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "取消绑定微博帐号");
		
		layout.setData(rowData);
	}
}
