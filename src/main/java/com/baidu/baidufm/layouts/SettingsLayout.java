/*
 * A settings screen that shows items in a ListView through a TagListAdapter and reports item
 * clicks to a DataCallback. The adapter is created in the constructor, so setData works before the
 * list is bound. The first onLayout attaches the adapter and the click listener. The listener
 * reaches the callback and adapter through the static accessors.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.baidufm.R;

import java.util.ArrayList;

import unnamed.DataCallback;
import unnamed.SettingsItemClickListener;
import unnamed.TagListAdapter;
import unnamed.UserAccount;

public class SettingsLayout extends RelativeLayout {
	

	private ListView settingList;
    private DataCallback listener;
	private TagListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new SettingsItemClickListener(this);
	
	public SettingsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new TagListAdapter(context);
	}
	
	public void setUser(UserAccount account) {
	}
	
	public void setData(ArrayList items) {
		// Goes straight to the adapter; the list shows the items once the adapter is attached in
		// onLayout.
		adapter.setItems(items);
	}
	
    public void setSettingsLayoutListener(DataCallback dataCallback) {
    	listener = dataCallback;
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Binding happens once; a later pass skips it after the list is found.
        if (settingList == null) {
        	try {
	           settingList = (ListView) findViewById(R.id.settingList);
	           settingList.setOnItemClickListener(itemClickListener);
	           settingList.setAdapter(adapter);
        	} catch (Exception ex) {
        		ex.printStackTrace();
        	}
        }
        super.onLayout(changed, l, t, r, b);
    }

	public static DataCallback getListener(SettingsLayout layout) {
		return layout.listener;
	}

	public static TagListAdapter getAdapter(SettingsLayout layout) {
		return layout.adapter;
	}
	
}
