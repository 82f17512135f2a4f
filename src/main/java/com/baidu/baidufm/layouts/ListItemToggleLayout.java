/*
 * A row with a label and a toggle button: "text" sets the label and a "checked" value of "true"
 * sets the toggle. Both are applied in setData once the views exist, or on the first layout pass,
 * which also attaches the click listener built with this layout.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.baidu.baidufm.R;

import java.util.HashMap;

import unnamed.ToggleClickListener;

public class ListItemToggleLayout extends ListItemLayout {

    private TextView labelView;
    private ToggleButton toggleButton;

    private OnClickListener toggleClickListener = new ToggleClickListener(this);

    public ListItemToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(HashMap rowData){
        super.setData(rowData);

        if (labelView != null) {
            labelView.setText((CharSequence) data.get("text"));
        }
        if (toggleButton != null) {
            // Any "checked" value other than "true" unchecks the toggle; a missing entry throws
            // here, since setData has no catch.
            toggleButton.setChecked(((String) rowData.get("checked")).equals("true"));
        }
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (labelView == null) {
            try {
                labelView = (TextView) findViewById(R.id.txtLabel);
                toggleButton = (ToggleButton) findViewById(R.id.btnToggle);

                labelView.setText((CharSequence) data.get("text"));
                toggleButton.setChecked(((String) data.get("checked")).equals("true"));
                toggleButton.setOnClickListener(toggleClickListener);
            }catch(Exception e){
            }
        }
        super.onLayout(changed, l, t, r, b);
    }
}
