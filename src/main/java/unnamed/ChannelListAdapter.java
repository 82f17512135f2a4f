/*
 * Shows a list of channel responses in a list view, building each row as a vertical container that
 * holds an inflated channel item. Above the first channel of each category it also holds a
 * category header. Rows are recycled: getView counts a reused container's children to find the
 * item view, then adds, reuses or removes the header. setItems replaces the whole list and
 * notifies observers.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.ListItemChannelLayout;
import com.baidu.baidufm.layouts.ListTagLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChannelListAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Holds ApiResponse objects; getChannel casts each entry, so an entry of any other type fails
	 * there.
	 */
	private ArrayList items;

	public Object getItem(int position) {
		return getChannel(position);
	}

	public ChannelListAdapter(Context context) {
		this(context, new ArrayList());
	}
	
	private ChannelListAdapter(Context context, ArrayList items) {

		this.context = context;

		this.inflater = LayoutInflater.from(context);

		this.items = items;
	}
	
	public int getCount() {

		return items.size();
	}

	public ApiResponse getChannel(int position) {

		return (ApiResponse) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		ApiResponse channel = getChannel(position);

		LinearLayout view = (LinearLayout) convertView;
		
		ListItemChannelLayout itemLayout = null;
		
		if (view == null) {
			
			view = new LinearLayout(context);
			view.setOrientation(LinearLayout.VERTICAL);
		}
		
		// A row container is either new and empty, holds only the item, or holds the header at
		// index 0 and the item at index 1; these branches rely on that layout.
		if (view.getChildCount() == 0) {
			
			itemLayout = (ListItemChannelLayout) inflater.inflate(R.layout.list_item_channel, null);

			view.addView(itemLayout);
		}
		else if (view.getChildCount() == 1) {

			itemLayout = (ListItemChannelLayout) view.getChildAt(0);
		}
		else {
			
			itemLayout = (ListItemChannelLayout) view.getChildAt(1);
		}

		HashMap rowData = new HashMap();
		rowData.put("text", channel.name);
		rowData.put("isCurrent", (channel.selected ? "true" : "false"));
		// A missing extra becomes an empty string, so setData always receives all three keys.
		if (channel.extra != null) rowData.put("extra", channel.extra.toString());
		else rowData.put("extra", "");
		itemLayout.setData(rowData);
		
		// a group header is shown above the first channel of each group
		if (position == 0 || !channel.categoryId.equals(getChannel(position - 1).categoryId)) {
			
			HashMap tagData = new HashMap();
			tagData.put("text", channel.category);
			
			ListTagLayout tag = null;
			
			// Two children means the reused row already has a header at index 0, so only its text
			// changes; otherwise a header is inserted at index 0. For example, categories A, A, B
			// put headers on rows 0 and 2.
			if (view.getChildCount() == 2) {
				
				tag = (ListTagLayout) view.getChildAt(0);
			}
			else {
			
				tag = (ListTagLayout) inflater.inflate(R.layout.list_tag, null);
				
				view.addView(tag, 0);
			}
			
			tag.setData(tagData);
		}
		else {
			
			// A reused row whose channel now continues its group drops its header, leaving only
			// the item.
			if (view.getChildCount() == 2) {

				view.removeViewAt(0);
			}
		}
		
		return view;
	}
	
	public final void setItems(ArrayList items) {

		this.items = items;

		notifyDataSetInvalidated();
		notifyDataSetChanged();
	}
	
	@Override
	public final boolean areAllItemsEnabled() {

		return true;
	}

	@Override
	public final boolean isEmpty() {

		return getCount() == 0;
	}
	
}
