/*
 * Helpers the tests call: a handle on the running MainService through DeviceServices, a launch
 * that waits until playback starts, and a read of the JSON log the test server keeps.
 */
package com.baidu.baidufm;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.services.MainService;

import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;

import unnamed.PlayerStatus;

/** Steps the tests share: the app's running service, the app launched until a song plays, the stand-in server's log. */
public final class Steps {
    public static MainService service() {
        // Null until the posted start or bind has created the service.
        return DeviceServices.get(MainService.class);
    }

    /** Taps the launcher icon and waits until the player page plays the default channel's first song. */
    public static PlayerActivity play() throws Exception {
        Device.launch();
        // Both conditions must hold at the same time; the 30000 limit covers the splash, the
        // service start and the first song's load.
        if (!Device.waitFor(() -> Device.top() instanceof PlayerActivity && service() != null
                && service().getPlayState() == PlayerStatus.PLAY, 30000)) {
            throw new AssertionError("no song plays: " + Device.top() + ", " + service());
        }
        return (PlayerActivity) Device.top();
    }

    /** What the stand-in server kept: stats, feedback, Weibo posts, users and tokens. */
    public static JSONObject serverLog() {
        // Fetches the whole log anew on each call and parses it as UTF-8 JSON; any failure becomes
        // an AssertionError, so the test fails rather than erroring.
        try (InputStream in = new URL("http://radio.example/stub/log").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
