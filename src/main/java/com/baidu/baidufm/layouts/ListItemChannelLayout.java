/*
 * Renders a channel row from the HashMap passed to setData. The "text" entry sets the label, an
 * "extra" JSON string whose "syncing" flag is true adds an inflated sync view, and an "isCurrent"
 * value of "true" adds an animated gif. refreshContent rebuilds the extra area each time it runs,
 * from setData and from the first layout pass if the views were not yet found.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;
import com.baidu.baidufm.views.GifView;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.DpUtil;

public class ListItemChannelLayout extends ListItemLayout {

    private TextView labelView;
    private LinearLayout extraContainer;

    public ListItemChannelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The views are found as soon as the row is inflated, so the adapter's first setData fills
     * them before the row is measured.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = (TextView) findViewById(R.id.txtLabel);
        extraContainer = (LinearLayout) findViewById(R.id.extraWrapper);
    }

    public void setData(HashMap rowData) {
        super.setData(rowData);
    	refreshContent();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (labelView == null) {
            try {
                labelView = (TextView) findViewById(R.id.txtLabel);
                extraContainer = (LinearLayout) findViewById(R.id.extraWrapper);
                refreshContent();
            }catch(Exception e){
            }
        }
    	super.onLayout(changed, l, t, r, b);
    }

    private void refreshContent() {
		if (labelView != null) {
			labelView.setText((CharSequence) data.get("text"));
		}
		if( extraContainer != null ){
			// Cleared first so that reusing a row for new data does not stack old sync views or
			// gifs.
			extraContainer.removeAllViews();
			try {
				// A missing "extra" entry or malformed JSON lands in the catch, leaving only the
				// isCurrent check to add views.
				String extraJson = (String) data.get("extra");
				if (!extraJson.equals("")) {
					boolean isSyncing = new JSONObject(extraJson).getBoolean("syncing");
					if (isSyncing) {
						SyncLovesongsLayout syncLayout = (SyncLovesongsLayout) LayoutInflater.from(getContext()).inflate(R.layout.sync_lovesongs, null);
						extraContainer.addView(syncLayout);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Expects "isCurrent" to be present as a String; the literal "true" is the only value
			// that adds the gif.
			if (((String)data.get("isCurrent")).equals("true")) {
				// Example: on a density of 2 the gif is 40 by 30 px with a 40 px left margin.
				LinearLayout.LayoutParams gifParams = new LinearLayout.LayoutParams((int) DpUtil.dpToPx(getContext(), 20), (int) DpUtil.dpToPx(getContext(), 15));
				gifParams.setMargins((int) DpUtil.dpToPx(getContext(), 20), 0, 0, 0);
	            GifView gifView = new GifView(getContext(), null);
	            gifView.markLoaded();
	            try {
	            	gifView.loadGif(getContext().getAssets().open("channel-current.gif"));
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	            extraContainer.addView(gifView);
	            gifView.setLayoutParams(gifParams);
	        }
		}
    }
}
