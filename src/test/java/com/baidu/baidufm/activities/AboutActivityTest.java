/*
 * Checks that the settings row keyed "about" opens AboutActivity, with its title set and no right
 * button, and that the left button returns to the player.
 */
package com.baidu.baidufm.activities;

import static com.baidu.baidufm.Steps.*;
import static com.baidu.baidufm.activities.AcctSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import org.junit.Test;

public class AboutActivityTest extends AppTest {
    @Test
    public void theAboutRowOpensTheAboutPageAndBackCloses() throws Exception {
        play();
        tapSetting("about");
        await(AboutActivity.class);
        // The title bar's text and right button are shared views, so these checks show the page
        // set them up.
        assertEquals("关于我们", ((TextView) Device.top().findViewById(R.id.txtTitle)).getText());
        assertEquals(View.GONE, Device.top().findViewById(R.id.btnRight).getVisibility());
        // The left button is the back control; the wait confirms the player is on top again.
        Device.top().findViewById(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
    }
}
