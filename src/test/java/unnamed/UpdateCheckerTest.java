/*
 * Checks the update flow end to end against the stub server. A settings row starts the check, and
 * the dialog offers the version from the stub's update manifest. Accepting it downloads the
 * package and hands it to the installer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateCheckerTest extends AppTest {
    @Test
    public void theUpdateCheckOffersTheNewerVersionAndDownloadsItForTheInstaller() throws Exception {
        ListView settings = Steps.play().findViewById(R.id.settingList);
        shadowOf(settings).performItemClick(shadowOf(settings).findIndexOfItemContainingText("新版本检测"));
        assertTrue(Device.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("检测到新版本 v1.1, 需要立刻下载安装么?", shadowOf(offer).getMessage());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(Device.waitFor(() -> !Device.outside.isEmpty(), 10000));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/BaiduFM.apk");
        // The first intent in Device.outside must open the downloaded file, in the external
        // storage's download folder, with the Android package MIME type.
        Intent install = Device.outside.get(0);
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The stub serves the update as a zip holding only release.txt. Finding that entry shows
        // the whole file was saved, since a zip's directory sits at its end.
        try (ZipFile release = new ZipFile(apk)) {
            assertNotNull(release.getEntry("release.txt"));
        }
    }
}
