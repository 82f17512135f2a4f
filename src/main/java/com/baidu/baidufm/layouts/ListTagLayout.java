/*
 * A tag row that shows the "text" entry of its row data, applied in setData once the label exists
 * or on the first layout pass.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.baidufm.R;

import java.util.HashMap;

public class ListTagLayout extends ListItemLayout {

    private TextView labelView;

    public ListTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(HashMap rowData){
        super.setData(rowData);
        if (labelView != null) {
            labelView.setText((CharSequence) data.get("text"));
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the lookup only until the label is found; an exception from missing data is dropped
        // silently.
        if (labelView == null) {
            try {
                labelView = (TextView) findViewById(R.id.txtLabel);
                labelView.setText((CharSequence) data.get("text"));
            }catch(Exception e){
            }
        }

        super.onLayout(changed, l, t, r, b);
    }
}
