/*
 * Sets up state from before a launch and reads the UI for the networking tests. signIn writes the
 * saved account and the offline flag straight into the app's preferences, so it must run before
 * the app starts for launch to read them. love posts one request per song to the radio server's
 * user-operation endpoint and reads each response fully before the next. pickChannel and lines
 * work on the player's views after launch.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Steps the networking tests share: what a user did before this start, launching until a song plays, reading lines. */
public final class NetSteps {
    /** The user signed in at an earlier start (signing in turns offline on); the app keeps the account. */
    public static void signIn(String user) {
        UserAccount account = new UserAccount();
        account.username = user;
        account.bduss = "bduss-" + user;
        account.uid = account.email = account.ptoken = account.stoken = "";
        // commit writes synchronously, unlike apply, so the values are stored before the app is
        // launched.
        Device.app().getSharedPreferences("radioapp", Context.MODE_PRIVATE).edit()
                .putString("userinfo", account.toString()).putString("enableOffline", "true").commit();
    }

    /** The user loved these songs earlier (on another device): the radio server knows them. */
    public static void love(String user, int... songs) throws Exception {
        for (int song : songs) {
            HttpURLConnection c = (HttpURLConnection) new URL("http://radio.example/dev/api/?tn=userop").openConnection();
            c.setDoOutput(true);
            // The server identifies the user by the BDUSS cookie, built the same way as in signIn
            // so both refer to one account.
            c.setRequestProperty("Cookie", "BDUSS=bduss-" + user);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The song id goes in the fourth field of the data value, followed by the default
                // channel's id.
                out.write(("data=1|1|1|" + song + "|public_tuijian_suibiantingting").getBytes(StandardCharsets.UTF_8));
            }
            // Reading the whole response waits until the server has handled the request.
            c.getInputStream().readAllBytes();
        }
    }

    /** Taps the channel of this name in the channel list. */
    public static void pickChannel(PlayerActivity player, String name) {
        ListView channels = player.findViewById(R.id.channelList);
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            if (((ApiResponse) channels.getAdapter().getItem(i)).name.equals(name)) {
                // The shadow's performItemClick calls the list's item click listener for that
                // position; an unknown name ends in an AssertionError instead.
                shadowOf(channels).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** The trimmed texts of a layout's lines. */
    public static List<String> lines(View layout) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) layout).getChildCount(); i++) {
            // Every child is cast to TextView, so the layout must hold only text lines.
            lines.add(((TextView) ((ViewGroup) layout).getChildAt(i)).getText().toString().trim());
        }
        return lines;
    }
}
