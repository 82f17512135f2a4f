/*
 * Abstract Robolectric base; its hooks wrap every subclass test method in Device.boot and
 * Device.shutdown.
 */
package com.baidu.baidufm;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Each test starts on a device just switched on (Device.boot) and ends with the user leaving the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    @Before
    public void switchOn() throws Exception {
        Device.boot();
    }

    /**
     * JUnit runs this even when the test fails, so a failure does not leave activities or services
     * to the next test.
     */
    @After
    public void switchOff() throws Exception {
        Device.shutdown();
    }
}
