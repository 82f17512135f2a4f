/*
 * Shows one lyric line, keeping the text in a field so it can be applied whenever the label view
 * exists.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.baidufm.R;

public class LyricItemLayout extends RelativeLayout {

    private TextView lyricView;
    private String lyricText = "";

    public LyricItemLayout(Context context) {
        this(context, null);
    }

    public LyricItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(String text){
        lyricText = text;
        if(lyricView != null){
            lyricView.setText(lyricText);
        }
    }

    /**
     * The label is looked up and the stored text reapplied on every layout pass, so text set
     * before the first pass still appears; there is no null check, so the layout must contain
     * txtLabel.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lyricView =(TextView)findViewById(R.id.txtLabel);
        lyricView.setText(lyricText);
        super.onLayout(changed, l, t, r, b);
    }
}
