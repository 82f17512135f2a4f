/*
 * Flips offline listening on each toggle click by reading the service's current flag and passing
 * its negation to PlayerActivity.setOfflineEnabled.
 */
package unnamed;

import com.baidu.baidufm.activities.PlayerActivity;

final class OfflineToggleListener extends EmptyCallback {
	
	
	private OfflineToggleSettingItem item;
	
	
	OfflineToggleListener(OfflineToggleSettingItem item) {
		
		this.item = item;
	}
	
	@Override
	public final void onToggleClicked() {
		
		PlayerActivity.setOfflineEnabled(item.activity, !PlayerActivity.getService(item.activity).isOfflineEnabled());
	}
}
