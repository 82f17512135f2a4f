/*
 * Holds the latest version info and tells the ProgressCallback when a newer version exists or the
 * user asked to check.
 */
package unnamed;

import android.content.Context;

public final class UpdateChecker {
    Context context;
    ProgressCallback listener;
    public String url;
    public String versionName;
    int versionCode;

    public UpdateChecker(Context context, ProgressCallback listener) {
        this.context = context;
        this.listener = listener;
        this.versionName = "";
        this.versionCode = 0;
        this.url = "";
    }

    public void check(Boolean userAction) {
        // versionCode 0 means nothing has been fetched, so nothing is reported. Example: local 12,
        // remote 12 is reported only when userAction is true, while remote 13 is always reported.
        if (this.versionCode != 0 && (this.versionCode > DpUtil.getLocalVersionCode(this.context) || userAction)) {
            this.listener.onVersionChecked(this.versionCode, this.versionName);
        }
    }
}
