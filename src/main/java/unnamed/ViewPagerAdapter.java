/*
 * Shows a fixed list of prebuilt views as pages. Each page object is the view itself: it is added
 * to the pager on instantiate and removed on destroy, so isViewFromObject is a plain identity
 * check.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class ViewPagerAdapter extends PagerAdapter {
	
	private ArrayList views;
	
	public ViewPagerAdapter(ArrayList views) {

		this.views = views;
	}
	
	@Override
	public final int getCount() {

		return views.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup collection, int position) {
		
		View view = (View) views.get(position);

    	collection.addView(view, 0);

    	// Each view's id becomes its page index; for example, the third view gets id 2.
    	view.setId(position);

        return view;
    }

	@Override
    public final void destroyItem(ViewGroup collection, int position, Object view) {

        collection.removeView((View) view);
    }

	@Override
    public final boolean isViewFromObject(View view, Object object) {

        return view == object;
    }

}
