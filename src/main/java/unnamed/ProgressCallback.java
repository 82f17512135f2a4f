/*
 * No-op base callback for version check and download progress; subclasses override what they need.
 */
package unnamed;

public class ProgressCallback {
    public void onVersionChecked(final int versionCode, final String versionName) {
    }

    public void onDownloadProgress(final int percent) {
    }

    public void onDownloadEnded() {
    }
}
