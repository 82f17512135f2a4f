/*
 * Turns a tap on the Weibo login button into a bind request for platform weibo on the layout's
 * binding listener.
 */
package unnamed;

import android.view.View;

import com.baidu.baidufm.layouts.BindingLayout;

public final class WeiboLoginClickListener implements View.OnClickListener {

    private BindingLayout layout;

    public WeiboLoginClickListener(final BindingLayout layout) {
        this.layout = layout;
    }

    /**
     * Triggered when login button is clicked, dispatches weibo login event.
     */
    @Override
    public final void onClick(View v) {
        BindingLayout.getBindingLayoutListener(layout).onBindRequested("weibo");
    }

}
