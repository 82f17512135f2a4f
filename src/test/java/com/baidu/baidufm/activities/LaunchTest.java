/*
 * Covers the two launch paths: a cold start goes through SplashActivity, which starts MainService
 * before the player opens, and a launch while the service runs goes straight to the player.
 */
package com.baidu.baidufm.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.DeviceServices;
import com.baidu.baidufm.services.MainService;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void splashStartsTheServiceAndOpensThePlayer() throws Exception {
        assertTrue(Device.launch() instanceof SplashActivity);
        // Lets the looper run the posted start, so DeviceServices holds the service.
        Device.run(200);
        assertNotNull(DeviceServices.get(MainService.class));
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
    }

    @Test
    public void launcherGoesStraightToThePlayerWhileTheServiceRuns() throws Exception {
        Device.launch();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        // The service keeps running while the task is in the background, so the second launch
        // skips the splash.
        Device.top().moveTaskToBack(true);
        assertEquals(PlayerActivity.class, Device.launch().getClass());
    }
}
