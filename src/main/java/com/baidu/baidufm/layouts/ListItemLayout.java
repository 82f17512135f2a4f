/*
 * Base for list rows: it keeps the row's HashMap for subclasses, which read entries such as "text"
 * from it, and holds a public EmptyCallback toggle listener that other code can read directly.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.HashMap;

import unnamed.EmptyCallback;

public class ListItemLayout extends RelativeLayout {

    protected HashMap data;
    public EmptyCallback toggleListener;

    public ListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(HashMap data){
        this.data = data;
    }

    public void setToggleListener(EmptyCallback toggleListener){ this.toggleListener = toggleListener; }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
