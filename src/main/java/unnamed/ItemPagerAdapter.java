package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base for pager adapters. Subclasses supply the count and view matching. They must also override
 * instantiateItem and destroyItem, because the defaults throw UnsupportedOperationException.
 */
public abstract class ItemPagerAdapter {
	
	
	private DataSetObservable observable;
	
	
	public ItemPagerAdapter() {
		
		// Each adapter keeps its own observer list. The register and unregister methods are final,
		// so subclasses cannot route around it.
		this.observable = new DataSetObservable();
	}
	
	public abstract int getCount();
	
	public abstract boolean isViewFromObject(View view, Object object);
	
	public Object instantiateItem(ViewGroup container, int position) {
		
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}
	
	public void destroyItem(ViewGroup container, int position, Object object) {
		
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}
	
	public final void registerObserver(DataSetObserver observer) {
		
        observable.registerObserver(observer);
	}
	
	public final void unregisterObserver(DataSetObserver observer) {
		
        observable.unregisterObserver(observer);
	}
}
