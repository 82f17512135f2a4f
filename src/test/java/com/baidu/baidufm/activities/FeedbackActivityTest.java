/*
 * Checks the feedback page: text long enough is trimmed and sent to the server with device
 * details, then the player returns with a toast; shorter text only shows a toast and sends
 * nothing.
 */
package com.baidu.baidufm.activities;

import static com.baidu.baidufm.Steps.*;
import static com.baidu.baidufm.activities.AcctSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppTest {
    private static void open() throws Exception {
        play();
        tapSetting("feedback");
        await(FeedbackActivity.class);
        assertEquals("意见反馈", ((TextView) Device.top().findViewById(R.id.txtTitle)).getText());
    }

    @Test
    public void feedbackReachesTheStandInWithTheDeviceParams() throws Exception {
        // Counts entries first, since the server log keeps feedback from earlier tests.
        int before = serverLog().getJSONArray("feedback").length();
        open();
        // Surrounding spaces are added so the check on content shows they were trimmed.
        type(R.id.editText, "  换台的时候有点慢 ");
        Device.top().findViewById(R.id.btnRight).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertTrue(Device.waitFor(() -> ShadowToast.showedToast("已发送反馈"), 5000));
        assertTrue(Device.waitFor(() -> {
            try {
                return serverLog().getJSONArray("feedback").length() == before + 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        JSONArray all = serverLog().getJSONArray("feedback");
        JSONObject params = all.getJSONObject(all.length() - 1).getJSONObject("params");
        assertEquals("换台的时候有点慢", params.getString("content"));
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, params.getString("sv"));
        assertEquals(android.os.Build.MODEL, params.getString("dm"));
        // No account is logged in during this test, so the flag is "0".
        assertEquals("0", params.getString("islogin"));
        // These values vary by device and build, so only their presence is checked.
        for (String key : new String[] {"uid", "v", "mc", "ns"}) {
            assertTrue(key, params.has(key));
        }
    }

    @Test
    public void fewerThanFiveCharactersOnlyShowAToast() throws Exception {
        int before = serverLog().getJSONArray("feedback").length();
        open();
        // After trimming, three characters remain, fewer than five.
        type(R.id.editText, "  好用吗  ");
        Device.top().findViewById(R.id.btnRight).performClick();
        // A fixed run replaces a wait, because the check is that nothing changes.
        Device.run(500);
        assertTrue(ShadowToast.showedToast("你才写不到五个字，不多写两句么…"));
        assertTrue(Device.top() instanceof FeedbackActivity);
        assertEquals(before, serverLog().getJSONArray("feedback").length());
    }
}
