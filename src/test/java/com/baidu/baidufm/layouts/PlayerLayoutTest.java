/*
 * Tests the player page's own controls and holds helpers that other tests reuse: eventually polls
 * a check that may throw, stats filters the server log's stats by event, coverColour reads the
 * cover's centre pixel without alpha, and fling sends a swipe as touch events. The tests check the
 * title and remaining time, the play, skip and channel bar buttons, love and trash with and
 * without a login, tapping the cover, and the compact view switched by a vertical fling.
 */
package com.baidu.baidufm.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.services.MainServiceTest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlayerStatus;

public class PlayerLayoutTest extends AppTest {
    static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /** Lets device time pass until the check holds, for at most ms; whether it held. */
    public static boolean eventually(Check check, long ms) throws Exception {
        // An exception counts as "not yet", for example a stats list that is still empty or a JSON
        // key not yet present, so polling goes on until ms runs out.
        return Device.waitFor(() -> {
            try {
                return check.holds();
            } catch (Exception e) {
                return false;
            }
        }, ms);
    }

    static String songs(String user, String list) throws Exception {
        // The user's list at the server as a JSON string, such as "[10001]" or "[]".
        return MainServiceTest.user(user).getJSONArray(list).toString();
    }

    /** The params of the stats the server got for the event. */
    public static List<JSONObject> stats(String event) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        JSONArray stats = Steps.serverLog().getJSONArray("stats");
        for (int i = 0; i < stats.length(); i++) {
            JSONObject params = stats.getJSONObject(i).getJSONObject("params");
            // Kept in log order, so the last element is the newest event.
            if (params.getString("event").equals(event)) found.add(params);
        }
        return found;
    }

    /** The colour at the middle of the cover the view shows. */
    public static int coverColour(View coverLayout) {
        Drawable shown = ((ImageView) coverLayout.findViewById(R.id.imgCover)).getDrawable();
        // -1 means no bitmap; a colour masked to 24 bits is never negative.
        if (!(shown instanceof BitmapDrawable)) return -1;
        Bitmap cover = ((BitmapDrawable) shown).getBitmap();
        // An opaque 0xFF4060C0 pixel gives 0x4060C0.
        return cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2) & 0xFFFFFF;
    }

    @Test
    public void showsTheSongTitleArtistAndRemainingTime() throws Exception {
        PlayerActivity player = Steps.play();
        // Skips 15 s, waits until the position is past it, then gives the display 600 ms to
        // refresh.
        Device.skip(15000);
        assertTrue(Device.waitFor(() -> Steps.service().getPosition() > 15000, 10000));
        Device.run(600);
        assertEquals("Paper Lanterns - Mira Hale", text(player, R.id.txtTitle));
        // The song is taken to be 184 s long. At 15400 ms, 168 s remain, shown as "-02:48"; the
        // minutes are read from characters 1–2 and the seconds from 4–5. A difference of one
        // second allows for display lag.
        int remaining = (184000 - Steps.service().getPosition()) / 1000;
        String shown = text(player, R.id.txtTime);
        int shownSeconds = Integer.parseInt(shown.substring(1, 3)) * 60 + Integer.parseInt(shown.substring(4, 6));
        assertTrue(shown + " for " + remaining + " s", shown.startsWith("-") && Math.abs(shownSeconds - remaining) <= 1);
    }

    @Test
    public void playPauseSkipAndChannelBarButtonsAct() throws Exception {
        PlayerActivity player = Steps.play();
        View play = player.findViewById(R.id.btnPlay);
        play.performClick();
        // Paused shows the play button selected and resuming clears it; the time must then change
        // after 5 s more.
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PAUSE && play.isSelected(), 10000));
        play.performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PLAY && !play.isSelected(), 10000));
        String resumedAt = text(player, R.id.txtTime);
        Device.skip(5000);
        assertTrue(Device.waitFor(() -> !text(player, R.id.txtTime).equals(resumedAt), 5000));
        player.findViewById(R.id.btnSkip).performClick();
        assertTrue(Device.waitFor(() -> text(player, R.id.txtTitle).equals("Northbound Tram - The Lamplighters")
                && Steps.service().getPlayState() == PlayerStatus.PLAY, 20000));
        // The newest click stat must come from the next button.
        assertTrue(eventually(() -> stats("click").get(stats("click").size() - 1).getString("pos").equals("next"), 10000));
        player.findViewById(R.id.channelBar).performClick();
        assertTrue(Device.waitFor(() -> ((ViewPager) player.findViewById(R.id.mainLayout)).getCurrentItem() == 0, 2000));
    }

    @Test
    public void loveAndTrashNeedALoginThenReachTheServer() throws Exception {
        PlayerActivity player = Steps.play();
        View love = player.findViewById(R.id.btnLove);
        love.performClick();
        // The two toasts differ only in their last character, so each wait proves which button
        // produced its toast.
        assertTrue(Device.waitFor(() -> "登录后才能使用噢".equals(ShadowToast.getTextOfLatestToast()), 10000));
        player.findViewById(R.id.btnHate).performClick();
        assertTrue(Device.waitFor(() -> "登录后才能使用喔".equals(ShadowToast.getTextOfLatestToast()), 10000));

        MainServiceTest.login("lover");
        Device.run(500);
        love.performClick();
        assertTrue(Device.waitFor(() -> love.isSelected(), 10000));
        // Love and unlove must add and then remove song 10001 in the server's loved list. Trash
        // skips to another song and records the first one as hated.
        assertTrue(eventually(() -> songs("bduss-lover", "loved").equals("[10001]"), 10000));
        love.performClick();
        assertTrue(Device.waitFor(() -> !love.isSelected(), 10000));
        assertTrue(eventually(() -> songs("bduss-lover", "loved").equals("[]"), 10000));
        player.findViewById(R.id.btnHate).performClick();
        assertTrue(Device.waitFor(() -> !text(player, R.id.txtTitle).startsWith("Paper Lanterns"), 20000));
        assertTrue(eventually(() -> songs("bduss-lover", "hated").equals("[10001]"), 10000));
    }

    @Test
    public void tappingTheCoverTogglesPlayback() throws Exception {
        PlayerActivity player = Steps.play();
        View cover = player.findViewById(R.id.coverLayout);
        cover.performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PAUSE, 10000));
        // While paused by a cover tap, the cover's button is visible; resuming hides it.
        assertEquals(View.VISIBLE, cover.findViewById(R.id.btnCover).getVisibility());
        cover.performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PLAY
                && cover.findViewById(R.id.btnCover).getVisibility() == View.GONE, 10000));
    }

    @Test
    public void aVerticalFlingSwitchesTheCompactView() throws Exception {
        PlayerActivity player = Steps.play();
        View guide = player.findViewById(R.id.imgDebutGuide);
        // The fling is only sent once the first-launch guide has hidden.
        assertTrue(Device.waitFor(() -> guide.getVisibility() == View.GONE, 10000));
        View big = player.findViewById(R.id.coverLayout);
        View small = player.findViewById(R.id.coverLayoutSmall);
        View title = player.findViewById(R.id.titleWrapper);
        int top = title.getTop();
        // An upward fling swaps the big cover for the small one at once, and within 200 ms the
        // title has moved up. A downward fling restores both and the title's original top.
        fling(player, title, -300);
        assertEquals(View.GONE, big.getVisibility());
        assertEquals(View.VISIBLE, small.getVisibility());
        Device.run(200);
        assertTrue(title.getTop() < top);
        small.performClick();
        assertTrue(Device.waitFor(() -> Steps.service().getPlayState() == PlayerStatus.PAUSE, 10000));
        fling(player, title, 300);
        assertEquals(View.VISIBLE, big.getVisibility());
        assertEquals(View.GONE, small.getVisibility());
        Device.run(200);
        assertEquals(top, title.getTop());
    }

    /** A finger's quick vertical swipe by dy px from the middle of the view, as the touch screen reports it. */
    static void fling(PlayerActivity player, View from, int dy) {
        // Coordinates come from the window location so the events start at the view's centre. Five
        // moves 10 ms apart cover dy evenly, for example 60 px each for dy = -300, and the up
        // event lands at 60 ms on the final point.
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f, y = at[1] + from.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            player.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5f, 0));
        }
        player.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
