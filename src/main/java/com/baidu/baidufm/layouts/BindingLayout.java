/*
 * Hosts a Weibo button that it finds on the first layout pass and wires to a click listener built
 * with this layout. The TextCallback stored by setBindingLayoutListener is exposed through a
 * static getter so that listener can reach it.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;

import unnamed.TextCallback;
import unnamed.WeiboLoginClickListener;

public class BindingLayout extends LinearLayout{

    private Button weiboButton;
    private TextCallback listener;

    /**
     * Static accessor for code that was handed this layout; returns null until
     * setBindingLayoutListener has run.
     */
    public static TextCallback getBindingLayoutListener(BindingLayout layout) {
        return layout.listener;
    }

    private OnClickListener weiboClickListener = new WeiboLoginClickListener(this);

    public BindingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBindingLayoutListener(TextCallback listener){
        this.listener = listener;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (weiboButton == null){
            try{
                weiboButton =(Button)findViewById(R.id.btnWeibo);
                weiboButton.setOnClickListener(weiboClickListener);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }
}
