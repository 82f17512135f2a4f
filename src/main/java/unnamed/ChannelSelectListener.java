/*
 * Reacts to page selection in a ViewPager by recording a click named after the selected page and
 * storing the page index on the activity; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.baidu.baidufm.activities.PlayerActivity;

public final class ChannelSelectListener implements ViewPager.OnPageChangeListener {
	
	
	private PlayerActivity activity;
	
	
	public ChannelSelectListener(PlayerActivity activity) {
		
		this.activity = activity;
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		// Do nothing
	}
	
	@Override
	public final void onPageSelected(int position) {
		
		// The page-name list must hold an entry for every page position, and the cast expects a
		// String; an index past its end throws before setPageIndex runs.
		PlayerActivity.recordClick(activity, (String) PlayerActivity.getPageNames(activity).get(position));
		PlayerActivity.setPageIndex(activity, position);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
		// Do nothing
	}
}
