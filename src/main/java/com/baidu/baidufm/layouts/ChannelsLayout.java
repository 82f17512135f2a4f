/*
 * Wraps a channel ListView. The adapter is made in the constructor, so setData can fill it before
 * the list exists, and the first layout pass finds the list and attaches both the adapter and an
 * item-click listener built with this layout. That listener can reach the adapter and the
 * ApiResponseCallback through the static getters.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.baidu.baidufm.R;

import java.util.ArrayList;

import unnamed.ApiResponseCallback;
import unnamed.ChannelItemClickListener;
import unnamed.ChannelListAdapter;

public class ChannelsLayout extends RelativeLayout{

    private ListView channelList;
    private ChannelListAdapter adapter;
    private ApiResponseCallback channelsListener;

    /**
     * Returns null until setChannelsLayoutListener has run.
     */
    public static ApiResponseCallback getChannelsListener(ChannelsLayout layout) {
        return layout.channelsListener;
    }

    public static ChannelListAdapter getAdapter(ChannelsLayout layout) {
        return layout.adapter;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ChannelItemClickListener(this);

    public ChannelsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ChannelListAdapter(context);
    }

    public void setData(ArrayList channels){
        adapter.setItems(channels);
    }

    public void setChannelsLayoutListener(ApiResponseCallback listener){
        this.channelsListener = listener;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs once: after the list is found, later passes skip the lookup and rebinding.
        if (channelList == null) {
            try {
                channelList = (ListView) findViewById(R.id.channelList);
                channelList.setOnItemClickListener(itemClickListener);
                channelList.setAdapter(adapter);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

}
