/*
 * Flips the service's Wi-Fi-only flag on each toggle click by reading it and writing back its
 * negation through the item's activity.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

final class WifiOnlyToggleListener extends EmptyCallback {
	
	
	private WifiOnlySettingItem item;
	
	
	WifiOnlyToggleListener(WifiOnlySettingItem item) {
		
		this.item = item;
	}
	
	@Override
	public final void onToggleClicked() {
		
		PlayerActivity.getService(item.activity).setWifiOnly(!PlayerActivity.getService(item.activity).isWifiOnly());
	}
}
