/*
 * Builds the plain text settings row in section "关于", labeled "新版本检测" and keyed "checkNewVersion".
 */
package unnamed;

import android.view.LayoutInflater;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.layouts.ListItemLayout;

import java.util.HashMap;

/**
 * Key "checkNewVersion" is what SettingItemClickListener uses to call the service's
 * checkUpdate.
 */
public final class CheckVersionSettingItem extends BaseListItem {
	
	
	private PlayerActivity activity;
	
	
	public CheckVersionSettingItem(PlayerActivity activity) {
		
		this.activity = activity;
		// reset needs activity for the inflater context and is called from the constructor, so the
		// row is complete once construction returns.
		reset();
	}
	
	@Override
	protected final void reset() {
		
		section = "关于";
		key = "checkNewVersion";
		
		// Inflated with a null parent, so no parent layout params are applied to the row view.
		layout = (ListItemLayout) LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.list_item_text, null);
		
		HashMap<String, String> rowData = new HashMap<String, String>();
		rowData.put("text", "新版本检测");
		
		layout.setData(rowData);
	}
}
