/*
 * Lists items that each supply their own layout view and section name, and puts a section header
 * above the first item of each section. getView empties the item slot of a recycled container and
 * moves the item's layout into it from whatever parent held it. It then adds, reuses or removes
 * the header, as ChannelListAdapter does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;
import com.baidu.baidufm.layouts.ListTagLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class TagListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;

	public Object getItem(int position) {
		return getTagItem(position);
	}

	public TagListAdapter(Context context) {
		this(context, new ArrayList());
	}

	private TagListAdapter(Context context, ArrayList items) {

		this.context = context;

		this.inflater = LayoutInflater.from(context);

		this.items = items;
	}

	public int getCount() {

		return items.size();
	}

	public BaseListItem getTagItem(int position) {

		return (BaseListItem) items.get(position);
	}

	public long getItemId(int position) {

		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout view = (LinearLayout) convertView;
		BaseListItem item = getTagItem(position);

		if (view == null) {

			view = new LinearLayout(context);
			view.setOrientation(LinearLayout.VERTICAL);
		}

		// A container holds either the item alone or the header at index 0 and the item at index
		// 1; removing only the item slot keeps any header at index 0.
		if (view.getChildCount() == 1) {

			view.removeViewAt(0);
		}
		else if (view.getChildCount() == 2) {

			view.removeViewAt(1);
		}

		// A view can have only one parent, so the item's layout is detached from its previous row
		// before it is added here.
		if (item.getLayout().getParent() != null) {

			ViewGroup oldParent = (ViewGroup) item.getLayout().getParent();
			oldParent.removeView(item.getLayout());
		}

		view.addView(item.getLayout());

		if (position == 0 || !item.getSection().equals(getTagItem(position - 1).getSection())) {

			HashMap tagData = new HashMap();
			tagData.put("text", item.getSection());

			ListTagLayout tag = null;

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

		// Reports the adapter as non-empty even when the list has no items.
		return false;
	}

}
