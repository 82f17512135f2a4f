/*
 * Text watcher that updates the layout's word count view after each edit; the two before/on
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.baidufm.layouts.ShareLayout;

/**
 * Shows how many of Weibo's 140 characters are left.
 */
public final class ShareTextWatcher implements TextWatcher {

    private ShareLayout layout;

    public ShareTextWatcher(ShareLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Counts UTF-16 chars and can go negative: 150 chars shows -10.
        ShareLayout.getWordCountView(layout).setText(String.valueOf(140 - s.length()));
    }

}
