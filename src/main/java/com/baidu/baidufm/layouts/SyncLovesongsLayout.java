/*
 * A linear layout that, on its first successful layout pass, finds its GifView child and starts
 * decoding an animation from the app's assets.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;
import com.baidu.baidufm.views.GifView;

public class SyncLovesongsLayout extends LinearLayout {
    private GifView loadingView;
    
    public SyncLovesongsLayout(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	
        // If the lookup returns null, the field stays null and the attempt repeats on later
        // passes. If the asset fails to open, the field is already set, so there is no retry.
        if (this.loadingView == null){
        	try{
	        	this.loadingView = (GifView)findViewById(R.id.gif);
	            this.loadingView.loadGif(getContext().getAssets().open("loading.gif"));
	            this.loadingView.markLoaded();
        	}catch(Exception err){
        		err.printStackTrace();
        	}
        }
        super.onLayout(changed, l, t, r, b);
    }
}
