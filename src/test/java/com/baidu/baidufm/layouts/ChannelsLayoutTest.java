/*
 * Checks the player's channel list page: how rows are grouped and labelled, that tapping a row
 * plays that channel and returns to the player page, and that the private and loved channels need
 * a login first. row scrolls the ListView so the position has a child view, and tap clicks that
 * view through the list, so both rely on layout happening during the short run of device time.
 */
package com.baidu.baidufm.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.services.MainServiceTest;
import com.baidu.baidufm.views.GifView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlayerStatus;

public class ChannelsLayoutTest extends AppTest {
    /** Scrolls the channel list to the row and returns it as shown. */
    static ViewGroup row(PlayerActivity player, int position) throws Exception {
        ListView list = player.findViewById(R.id.channelList);
        // The child index is relative to the first visible position. For example, position 6 with
        // first visible position 2 is child 4.
        list.setSelection(position);
        Device.run(100);
        return (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static void tap(PlayerActivity player, int position) throws Exception {
        ListView list = player.findViewById(R.id.channelList);
        // Passes the shown row and its id, as a real tap on the list would.
        list.performItemClick(row(player, position), position, list.getItemIdAtPosition(position));
    }

    static int page(PlayerActivity player) {
        return ((ViewPager) player.findViewById(R.id.mainLayout)).getCurrentItem();
    }

    static String channelBar(PlayerActivity player) {
        return ((TextView) ((ViewGroup) player.findViewById(R.id.wrapper)).getChildAt(0)).getText().toString();
    }

    @Test
    public void listsTheChannelsByCategoryWithTheCurrentOneMarked() throws Exception {
        PlayerActivity player = Steps.play();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ViewGroup row = row(player, i);
            // A row is either just the channel item or a category header followed by it. The item
            // is always the last child, and the header's label is added in brackets.
            ListItemChannelLayout item = (ListItemChannelLayout) row.getChildAt(row.getChildCount() - 1);
            String tag = row.getChildCount() == 2 ? "[" + Device.shown(row.getChildAt(0).findViewById(R.id.txtLabel)) + "] " : "";
            ViewGroup extra = item.findViewById(R.id.extraWrapper);
            // The current channel is marked by a GifView as the last child of its extra area,
            // written as " *" in the summary.
            boolean current = extra.getChildCount() > 0 && extra.getChildAt(extra.getChildCount() - 1) instanceof GifView;
            shown.add(tag + Device.shown(item.findViewById(R.id.txtLabel)) + (current ? " *" : ""));
        }
        // Seven rows in four groups, with the default channel at position 2 marked as current.
        assertEquals("[[私人 (需登录)] 私人频道, 红心频道, [推荐] 随便听听 *, 新歌, [风格] 民谣, 电子, [心情] 安静]", shown.toString());
    }

    @Test
    public void tappingARowPlaysThatChannel() throws Exception {
        PlayerActivity player = Steps.play();
        // The channel bar opens the list on page 0 first; row 4 is the first channel of the third
        // group above.
        player.findViewById(R.id.channelBar).performClick();
        assertTrue(Device.waitFor(() -> page(player) == 0, 2000));
        tap(player, 4);
        assertTrue(Device.waitFor(() -> page(player) == 1 && channelBar(player).equals("民谣")
                && Steps.service().getCurrentChannel().id.equals("public_fengge_minyao")
                && Steps.service().getPlayState() == PlayerStatus.PLAY, 20000));
        ViewGroup extra = row(player, 4).findViewById(R.id.extraWrapper);
        assertTrue(extra.getChildAt(extra.getChildCount() - 1) instanceof GifView);
        // The newest channel_select stat names the previous channel and then the new one.
        assertTrue(PlayerLayoutTest.eventually(() -> {
            List<JSONObject> selects = PlayerLayoutTest.stats("channel_select");
            JSONObject select = selects.get(selects.size() - 1);
            return (select.getString("channel0") + " " + select.getString("channel1")).equals("随便听听 民谣");
        }, 10000));
    }

    @Test
    public void thePrivateAndLovedChannelsAskForALoginFirst() throws Exception {
        PlayerActivity player = Steps.play();
        for (int position : new int[] {0, 1}) {
            // The toast is reset each time so that a leftover one cannot pass. Rows 0 and 1 give
            // the same toast, and the default channel keeps playing.
            ShadowToast.reset();
            tap(player, position);
            Device.run(500);
            assertEquals("登录后才能使用喔", ShadowToast.getTextOfLatestToast());
            assertEquals("public_tuijian_suibiantingting", Steps.service().getCurrentChannel().id);
        }
        // After a login the same row 0 plays its channel.
        MainServiceTest.login("private-listener");
        Device.run(500);
        tap(player, 0);
        assertTrue(Device.waitFor(() -> channelBar(player).equals("私人频道")
                && Steps.service().getPlayState() == PlayerStatus.PLAY, 20000));
    }
}
