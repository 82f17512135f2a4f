package unnamed;

import com.baidu.baidufm.layouts.ListItemLayout;

public class BaseListItem {
    protected ListItemLayout layout;
    protected String subtitle;
    protected String title;

    public BaseListItem() {
        // Each row calls reset() itself once its own fields are set.
    }

    protected void reset() {
        this.title = "";
        this.subtitle = "";
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final ListItemLayout getLayout() {
        return this.layout;
    }
}
