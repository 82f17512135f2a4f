package unnamed;

import android.database.DataSetObserver;
import android.support.v4.view.PagerTitleStrip;

/**
 * One instance serves as data observer, adapter-change listener and page listener for a single
 * title strip.
 */
public final class TitleStripPageListener extends DataSetObserver implements AdapterChangeListener, PageChangeListener {
	
	
	private PagerTitleStrip strip;
	/**
	 * Starts at 0, so a selection before any state event is handled as idle.
	 */
	private int scrollState;
	
	
	private TitleStripPageListener(PagerTitleStrip strip) {
		
		this.strip = strip;
	}
	
	/**
	 * The byte argument is ignored; it only routes to the private constructor.
	 */
	public TitleStripPageListener(PagerTitleStrip strip, byte unused) {
		
		this(strip);
	}
	
	@Override
	public final void onPageSelected(int position) {
		
		// 0 is the idle scroll state
		if (scrollState == 0) {
			
			strip.a(strip.a.b(), strip.a.a());
			// A negative value is clamped to 0 before being passed on.
			float offset = PagerTitleStrip.a(strip) >= 0 ? PagerTitleStrip.a(strip) : 0.0F;
			strip.a(strip.a.b(), offset, true);
		}
	}
	
	@Override
	public final void onPageScrolled(int position, float positionOffset) {
		
		// Past halfway the next page counts as current. For example, position 2 with offset 0.6 is
		// passed as 3, and the offset is unchanged.
		if (positionOffset > 0.5F) {
			
			position++;
		}
		
		strip.a(position, positionOffset, false);
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		
		this.scrollState = state;
	}
	
	@Override
	public final void onAdapterChanged(ItemPagerAdapter oldAdapter, ItemPagerAdapter newAdapter) {
		
		strip.a(oldAdapter, newAdapter);
	}
	
	@Override
	public final void onChanged() {
		
		strip.a(strip.a.b(), strip.a.a());
		float offset = PagerTitleStrip.a(strip) >= 0 ? PagerTitleStrip.a(strip) : 0.0F;
		strip.a(strip.a.b(), offset, true);
	}
}
