/*
 * Tests the share screen opened from the player's share button: its title and prefilled text, the
 * remaining word count, the remembered target, and sharing to Weibo and WeChat. Weibo posts are
 * read from the server log's "weibo_posts" array, comparing its length before and after so that
 * earlier posts don't interfere. The first Weibo share goes through OAuthActivity and leaves a
 * token in the MainService, which later shares reuse. WeChat is tested by installing a package
 * that passes the SDK's signature check and taking the outgoing intent from Device.outside.
 */
package com.baidu.baidufm.activities;

import static com.baidu.baidufm.Steps.*;
import static com.baidu.baidufm.activities.AcctSteps.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.ArtistInfo;
import unnamed.Song;

public class ShareActivityTest extends AppTest {
    private static ShareActivity open() throws Exception {
        // Taps share on whichever activity is on top, so callers must have the player showing.
        Device.top().findViewById(R.id.btnShare).performClick();
        return await(ShareActivity.class);
    }

    private static String title() {
        // Meaningful only while the share screen is the top activity.
        return ((TextView) Device.top().findViewById(R.id.txtTitle)).getText().toString();
    }

    private static JSONArray posts() throws Exception {
        return serverLog().getJSONArray("weibo_posts");
    }

    /** The newest Weibo post at the stand-in once there are count more than there were, else null. */
    private static JSONObject posted(int before, int count) {
        try {
            JSONArray posts = posts();
            // Returns null while the count differs, so it can be polled inside waitFor. A length
            // above before + count also gives null, so an extra post fails the wait instead of
            // passing it.
            return posts.length() == before + count ? posts.getJSONObject(posts.length() - 1) : null;
        } catch (Exception e) {
            // Checked JSON errors are rethrown as an assertion failure so that posted can be
            // called from the waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    private static void playerWithCover() throws Exception {
        play();
        // Waits for the album bitmap so that the share carries a picture; the OAuth test asserts
        // pic_size > 0.
        assertTrue(Device.waitFor(() -> service().getAlbumBitmap() != null, 10000));
    }

    /** A first Weibo share, which authorizes the app first. */
    private static JSONObject shareThroughOAuth(String text) throws Exception {
        // Counts the posts first, types the text and sends, then completes authorization by
        // following the OAuth page's redirect. The post goes out and the app returns to the
        // player.
        int before = posts().length();
        open();
        type(R.id.editText, text);
        Device.top().findViewById(R.id.btnRight).performClick();
        Device.followRedirect(await(OAuthActivity.class).findViewById(R.id.webView));
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity && posted(before, 1) != null, 10000));
        return posted(before, 1);
    }

    @Test
    public void sharingToWeiboWithoutATokenRunsTheOAuthFlowFirst() throws Exception {
        playerWithCover();
        open();
        Song song = service().getCurrentSong();
        assertEquals("分享到新浪微博", title());
        // The prefilled text is built from the first artist's name and the song title in this
        // fixed form.
        assertEquals("推荐 ♪" + ((ArtistInfo) song.artists.get(0)).name + "的《" + song.title + "》",
                ((EditText) Device.top().findViewById(R.id.editText)).getText().toString());
        Device.top().onBackPressed();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        // The text is typed with trailing spaces and posted without them, so it is trimmed before
        // sending.
        JSONObject post = shareThroughOAuth("好歌  ");
        assertEquals("好歌", post.getString("text"));
        assertTrue(post.getInt("pic_size") > 0);
        assertTrue(Device.waitFor(() -> ShadowToast.showedToast("分享成功"), 5000));
        assertTrue(service().getOAuthToken("weibo").isValid());
    }

    @Test
    public void aStoredTokenSharesDirectlyAndATokenWeiboRefusesIsForgotten() throws Exception {
        playerWithCover();
        shareThroughOAuth("first");
        // The second share uses the stored token, so no OAuth page comes between the send button
        // and the post.
        int before = posts().length();
        open();
        type(R.id.editText, "second");
        Device.top().findViewById(R.id.btnRight).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity && posted(before, 1) != null, 10000));
        assertEquals("second", posted(before, 1).getString("text"));

        // Once the token is revoked, the next share is refused: the server's error appears in a
        // toast, the token is marked invalid and no post is added, so exactly one more than before
        // still holds.
        revokeAtWeibo(service().getOAuthToken("weibo").token);
        open();
        Device.top().findViewById(R.id.btnRight).performClick();
        assertTrue(Device.waitFor(() -> ShadowToast.showedToast("invalid_access_token"), 10000));
        assertFalse(service().getOAuthToken("weibo").isValid());
        assertTrue(posted(before, 1) != null);
    }

    @Test
    public void cancellingTheOAuthPageClosesTheShareScreen() throws Exception {
        // Both ways out of the OAuth page, its left button and finishing it, must return to the
        // player rather than the share screen, store no token and post nothing.
        int before = posts().length();
        play();
        open();
        Device.top().findViewById(R.id.btnRight).performClick();
        await(OAuthActivity.class).findViewById(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        open();
        Device.top().findViewById(R.id.btnRight).performClick();
        await(OAuthActivity.class).finish();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertFalse(service().getOAuthToken("weibo").isValid());
        assertEquals(before, posts().length());
    }

    @Test
    public void theTargetIsRememberedAndTheWordCountFollowsTheText() throws Exception {
        play();
        open();
        TextView count = Device.top().findViewById(R.id.txtWordCount);
        // The counter starts at 140 minus the prefilled text's length. With three characters in
        // the box it shows 137, so each character counts once.
        assertEquals(String.valueOf(140 - ((EditText) Device.top().findViewById(R.id.editText)).length()), Device.shown(count));
        type(R.id.editText, "一二三");
        assertEquals("137", Device.shown(count));
        // Choosing the WeChat friends target changes the title and the selected button. Closing
        // with the left button and reopening must keep that choice.
        Device.top().findViewById(R.id.btnWeixinFriends).performClick();
        assertEquals("分享到微信朋友圈", title());
        assertTrue(Device.top().findViewById(R.id.btnWeixinFriends).isSelected());
        assertFalse(Device.top().findViewById(R.id.btnWeibo).isSelected());
        Device.top().findViewById(R.id.btnLeft).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        open();
        assertEquals("分享到微信朋友圈", title());
        assertTrue(Device.top().findViewById(R.id.btnWeixinFriends).isSelected());
        assertFalse(Device.top().findViewById(R.id.btnWeibo).isSelected());
    }

    @Test
    public void withoutWeChatTheShareFailsWithAToast() throws Exception {
        // No WeChat package is installed here, so sending returns to the player with a failure
        // toast and no intent leaves the app.
        play();
        open();
        Device.top().findViewById(R.id.btnWeixinContact).performClick();
        assertEquals("分享到微信好友", title());
        Device.top().findViewById(R.id.btnRight).performClick();
        assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity, 5000));
        assertTrue(Device.waitFor(() -> ShadowToast.showedToast("分享到微信失败"), 5000));
        assertTrue(Device.outside.isEmpty());
    }

    @Test
    public void weChatGetsTheRequestInTheChosenScene() throws Exception {
        installWeChat();
        play();
        // Scene 0 is sent from the contact button and scene 1 from the friends button. Each
        // request is removed from Device.outside so the next pass waits for a new one.
        for (int scene = 0; scene < 2; scene++) {
            open();
            Device.top().findViewById(scene == 0 ? R.id.btnWeixinContact : R.id.btnWeixinFriends).performClick();
            Device.top().findViewById(R.id.btnRight).performClick();
            assertTrue(Device.waitFor(() -> Device.top() instanceof PlayerActivity && !Device.outside.isEmpty(), 5000));
            Intent request = Device.outside.remove(0);
            assertEquals("com.tencent.mm", request.getComponent().getPackageName());
            assertEquals(scene, request.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        }
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    /** WeChat installed, signed with the certificate its open SDK checks for. */
    private static void installWeChat() throws Exception {
        // Reads the SDK's expected signature by reflection, so the installed package matches
        // whatever that SDK version checks for.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(Device.app().getPackageManager()).installPackage(wechat);
    }

    /** The user withdraws the app's access on Weibo's side. */
    private static void revokeAtWeibo(String token) throws Exception {
        // Posts the token as form data to Weibo's revoke endpoint and requires a 200 answer.
        HttpURLConnection revoke = (HttpURLConnection) new URL("https://api.weibo.com/oauth2/revokeoauth2").openConnection();
        revoke.setDoOutput(true);
        try (OutputStream out = revoke.getOutputStream()) {
            out.write(("access_token=" + token).getBytes(UTF_8));
        }
        assertEquals(200, revoke.getResponseCode());
    }
}
