/*
 * Robolectric entry point that prints a report rather than asserting anything. It boots the
 * Device, lets playback begin and advances six seconds of device time. It then reads the channel,
 * title, remaining time, play state, lyrics and channel list from the top activity's views and
 * saves a screenshot. texts flattens a view subtree into one line for that printout.
 */
package com.baidu.baidufm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidufm.services.MainService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ApiResponse;

/**
 * The start: launches the app from MainActivity as Android would (Device), waits until the first song of the default
 * channel plays, prints what the player page shows and draws the screen into target/player.png.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Device.boot();
        Steps.play();
        // 6000 ms in 20 ms steps is 300 steps of the main and worker loopers.
        Device.run(6000);
        Activity player = Device.top();
        MainService service = Steps.service();
        System.out.println("Channel:   " + texts(player.findViewById(R.id.wrapper)));
        System.out.println("Song:      " + texts(player.findViewById(R.id.txtTitle)));
        System.out.println("Remaining: " + texts(player.findViewById(R.id.txtTime)));
        // The button's selected state is read as showing paused, separately from the service's own
        // play state printed beside it.
        System.out.println("Status:    " + service.getPlayState()
                + (player.findViewById(R.id.btnPlay).isSelected() ? " (play button shows paused)" : " (play button shows playing)"));
        System.out.println("Lyrics:    " + texts(player.findViewById(R.id.lyricsView)));
        ListView channels = player.findViewById(R.id.channelList);
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            ApiResponse channel = (ApiResponse) channels.getAdapter().getItem(i);
            // Joins names with ", " and marks the selected channel, for example A, B (playing), C.
            list.append(list.length() == 0 ? "" : ", ").append(channel.name).append(channel.selected ? " (playing)" : "");
        }
        System.out.println("Channels:  " + list);
        File shot = new File("target/player.png");
        Device.shot(player, shot);
        System.out.println("Screen:    " + shot.getPath());
    }

    /** The texts a view shows, its children's joined by " | ". */
    static String texts(View view) {
        // A TextView ends the recursion with its own text, even when that text is empty.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                // Empty results are skipped: a group holding texts "A", "" and "B" gives "A | B".
                if (!text.isEmpty()) all.append(all.length() == 0 ? "" : " | ").append(text);
            }
        }
        return all.toString();
    }
}

