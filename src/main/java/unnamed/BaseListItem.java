package unnamed;

import com.baidu.baidufm.layouts.ListItemLayout;

public class BaseListItem {
    protected ListItemLayout layout;
    protected String key;
    protected String section;

    public BaseListItem() {
        // Each row calls reset() itself once its own fields are set.
    }

    protected void reset() {
        this.section = "";
        this.key = "";
    }

    public final String getSection() {
        return this.section;
    }

    public final String getKey() {
        return this.key;
    }

    public final ListItemLayout getLayout() {
        return this.layout;
    }
}
