/*
 * Drives LoginActivity through the settings' account row and the shared login steps. Tests cover
 * success with its stored session, logout, error lines, the verify-code image that appears after
 * repeated failures, the phone/username mode switch, the keyboard's Done action, the offline
 * switch that requires a login, and the register link that leaves the app.
 */
package com.baidu.baidufm.activities;

import static com.baidu.baidufm.Steps.*;
import static com.baidu.baidufm.activities.AcctSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.HttpRequestTask;
import unnamed.UserAccount;

public class LoginActivityTest extends AppTest {
    private LoginActivity open() throws Exception {
        play();
        tapSetting("account");
        return await(LoginActivity.class);
    }

    private static View view(int id) {
        return Device.top().findViewById(id);
    }

    private static String error() {
        // Null while the error line is hidden, so tests assert both its text and that it has gone.
        return view(R.id.txtError).getVisibility() == View.VISIBLE ? ((TextView) view(R.id.txtError)).getText().toString() : null;
    }

    private static Bitmap verifyImage() {
        Drawable image = ((ImageView) view(R.id.imgVerifyCode)).getDrawable();
        // Null until the verify view holds a bitmap, which lets tests wait for the image to load.
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }

    @Test
    public void loginStoresTheAccountAndTheAccountRowTurnsIntoLogout() throws Exception {
        open();
        assertEquals("登录", ((TextView) view(R.id.txtTitle)).getText());
        // The padded username is trimmed before being stored, as the check below shows.
        submitLogin("  listener1 ", "secret1");
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        UserAccount user = service().getLoginInfo();
        assertEquals("listener1", user.username);
        assertFalse(user.bduss.isEmpty());
        // HttpRequestTask.bduss is static, so the session carries into every later request.
        assertEquals(user.bduss, HttpRequestTask.bduss);
        assertTrue(setting("userinfo").contains(user.bduss));
        assertTrue(Device.waitFor(() -> ShadowToast.showedToast("登录成功"), 5000));
        assertTrue(Device.waitFor(() -> "注销 listener1".equals(settingsText("account")), 5000));
        assertTrue(Device.waitFor(() -> {
            try {
                return serverLog().getJSONObject("users").has(user.bduss);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
        // Calls handleLoginResult directly with a new session to show that a renewal updates the
        // static session and the stored userinfo without the form.
        UserAccount renewed = new UserAccount();
        renewed.username = "listener1";
        renewed.bduss = "renewed-session";
        service().handleLoginResult(renewed);
        assertEquals("renewed-session", HttpRequestTask.bduss);
        assertTrue(setting("userinfo").contains("renewed-session"));
    }

    @Test
    public void logoutClearsTheAccount() throws Exception {
        play();
        login("listener2");
        // While logged in, the account row logs out, clearing the service, the preference and the
        // static session.
        tapSetting("account");
        assertFalse(service().getLoginInfo().isLoggedIn());
        assertFalse(setting("userinfo").contains("listener2"));
        assertEquals("", HttpRequestTask.bduss);
        assertTrue(Device.waitFor(() -> "登录".equals(settingsText("account")), 5000));
        assertTrue(Device.top() instanceof PlayerActivity);
    }

    @Test
    public void aShortPasswordShowsTheErrorLineThatATapHides() throws Exception {
        open();
        // A five-character password is refused with error code 4, and the page stays on the login
        // form.
        submitLogin("listener3", "12345");
        assertTrue(Device.waitFor(() -> error() != null, 5000));
        assertEquals("登录失败, 错误码 4", error());
        view(R.id.txtError).performClick();
        assertEquals(null, error());
        assertTrue(Device.top() instanceof LoginActivity);
        assertFalse(service().getLoginInfo().isLoggedIn());
    }

    @Test
    public void threeFailuresBringTheVerifyImageAndALoginWithTheCodePasses() throws Exception {
        open();
        // The first two failures keep the verify-code section hidden; the third reveals it and
        // loads an image.
        for (int i = 0; i < 2; i++) {
            submitLogin("listener4", "123");
            assertEquals(View.GONE, view(R.id.wrapVerifyCode).getVisibility());
        }
        submitLogin("listener4", "123");
        assertTrue(Device.waitFor(() -> view(R.id.wrapVerifyCode).getVisibility() == View.VISIBLE
                && verifyImage() != null, 5000));
        Bitmap image = verifyImage();
        assertEquals(60, image.getWidth());

        type(R.id.editVerifyCode, "abcd");
        // Refreshing compares bitmap identity to show a new image loaded, and it clears the typed
        // code.
        view(R.id.btnRefreshVerifyCode).performClick();
        assertTrue(Device.waitFor(() -> verifyImage() != image, 5000));
        assertEquals("", ((EditText) view(R.id.editVerifyCode)).getText().toString());

        // The right password without the shown code is refused with an error mentioning 257.
        submitLogin("listener4", "secret1");
        assertTrue(Device.waitFor(() -> error() != null && error().contains("257"), 5000));
        assertTrue(Device.top() instanceof LoginActivity);

        // Submitting through Done on the code field logs in with the code entered.
        type(R.id.editVerifyCode, "x7k2");
        ((EditText) view(R.id.editVerifyCode)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertEquals("listener4", service().getLoginInfo().username);
    }

    @Test
    public void switchingOfflineOnWithoutALoginOpensTheLoginAndTheLoginSwitchesItOn() throws Exception {
        play();
        // Turning offline on without an account opens the login and leaves the setting off until
        // the login succeeds.
        settingsRow("offline").getLayout().findViewById(R.id.btnToggle).performClick();
        await(LoginActivity.class);
        assertFalse(service().isOfflineEnabled());
        submitLogin("listener7", "secret1");
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertTrue(service().isOfflineEnabled());
    }

    @Test
    public void theModeButtonsSwitchBetweenUsernameAndPhone() throws Exception {
        open();
        // A failed login first, so the error line is showing when the mode changes.
        submitLogin("listener5", "1");
        assertTrue(Device.waitFor(() -> error() != null, 5000));
        view(R.id.btnPhoneLogin).performClick();
        // Each mode sets the username field's hint and selects only its own button, and switching
        // hides the error.
        assertEquals("手机号", ((EditText) view(R.id.editUsername)).getHint());
        assertTrue(view(R.id.btnPhoneLogin).isSelected());
        assertFalse(view(R.id.btnNormalLogin).isSelected());
        assertEquals(null, error());
        view(R.id.btnNormalLogin).performClick();
        assertEquals("用户名", ((EditText) view(R.id.editUsername)).getHint());
        assertTrue(view(R.id.btnNormalLogin).isSelected());
        assertFalse(view(R.id.btnPhoneLogin).isSelected());
    }

    @Test
    public void theKeyboardsDoneKeySubmits() throws Exception {
        open();
        type(R.id.editUsername, "listener6");
        type(R.id.editPassword, "secret1");
        ((EditText) view(R.id.editPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertEquals("listener6", service().getLoginInfo().username);
    }

    @Test
    public void registerOpensTheBrowserAndBackCloses() throws Exception {
        open();
        view(R.id.btnRight).performClick();
        Device.run(200);
        // The register button sends a VIEW intent out of the app; the last one recorded in
        // Device.outside is checked.
        Intent browser = Device.outside.get(Device.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://wappass.example/passport/?reg&tpl=wimn&ssid=0&from=0&bd_page_type=1&type=2", browser.getDataString());
        assertTrue(Device.top() instanceof LoginActivity);
        view(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        // Leaving through register and back logs nobody in.
        assertFalse(service().getLoginInfo().isLoggedIn());
    }
}
