/*
 * Holds a feedback text box found on the first layout pass and returns its text with surrounding
 * whitespace trimmed.
 */
package com.baidu.baidufm.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.baidufm.R;

public class FeedbackLayout extends LinearLayout{

    private EditText inputText;

    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call only after a layout pass has found the box; input made only of spaces gives an empty
     * string.
     */
    public final String getTrimmedText() {
        return inputText.getText().toString().trim();
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (inputText == null) {
            try {
                inputText = (EditText) findViewById(R.id.editText);
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        super.onLayout(changed, l, t, r, b);
    }

}
