/*
 * Simulates the device around the app with static state shared by every caller. boot resets that
 * state and prepares permissions, network and media info, and launch pushes MainActivity. run,
 * waitFor and skip all advance time through step, which moves the main looper clock by STEP ms and
 * drains the worker looper. follow then reconciles the activity stack with the intents the app
 * started and the activities that finished. Because the fields are static, boot must come first in
 * each test and shutdown last, or one test's stack and intents leak into the next.
 */
package com.baidu.baidufm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.baidufm.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import stub.RadioServer;
import unnamed.HttpRequestTask;
import unnamed.WorkerHandler;

/**
 * The host's part under Robolectric, shared by the start and the tests: what Android does for the app, and no app
 * behaviour. It starts the stand-in server, grants the manifest's permissions, reports the network, gives the media
 * player the stand-in songs' media info, keeps the activity stack (starts the activities the app asks for, ends those
 * that finish, hands results back), lets device time pass with the main and worker loopers run, and hands a WebView's
 * redirect to its WebViewClient. Services are DeviceServices' part.
 */
public final class Device {
    /**
     * Each step advances the main looper 20 ms and sleeps 10 ms of real time, giving threads
     * outside the loopers a chance to run; run(6000) is 300 steps.
     */
    static final long STEP = 20;
    /** Intents for other apps (the browser, the package installer), which are not here. */
    public static final List<Intent> outside = new ArrayList<>();
    /**
     * Activity controllers in start order; the last one is the foreground activity that top
     * returns.
     */
    static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request code each activity was started with, or -1 when it was not started for a result;
     * pop delivers a result only for codes of 0 or more.
     */
    static final Map<Activity, Integer> requestCodes = new HashMap<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A device just switched on, on wifi, with the stand-in servers reachable; the app's process starts afresh. */
    public static void boot() throws Exception {
        RadioServer.start();
        HttpRequestTask.bduss = "";
        DeviceServices.running.clear();
        stack.clear();
        requestCodes.clear();
        outside.clear();
        // Grants every permission the manifest requests, so runtime permission checks pass.
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        network(ConnectivityManager.TYPE_WIFI);
        File offline = new File(Environment.getExternalStorageDirectory(), "baidufm/offline/songs");
        // Registers each song from RadioServer.songDurations twice: for its key and for the same
        // file name under the offline folder. A key ending in /song1.mp3 therefore also covers
        // baidufm/offline/songs/song1.mp3, so a stored copy plays with the same duration. The 0
        // means no preparation delay.
        for (Map.Entry<String, Integer> song : RadioServer.songDurations().entrySet()) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(song.getValue(), 0);
            String file = song.getKey().substring(song.getKey().lastIndexOf('/') + 1);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getKey()), info);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(offline, file).getPath()), info);
        }
    }

    /** The user leaves the app: its activities end and its services stop, with Android's callbacks. */
    public static void shutdown() throws Exception {
        // Walks from the top down. Only the top is still resumed, because push already paused and
        // stopped the ones below, so only it needs pause and stop before destroy.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i == stack.size() - 1) stack.get(i).pause().stop();
            stack.get(i).destroy();
        }
        stack.clear();
        DeviceServices.stopAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reports the active network (a ConnectivityManager TYPE_*, or -1 for none) and broadcasts the change. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network, which the app reads as offline.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Taps the launcher icon: starts MainActivity and follows it. */
    public static Activity launch() throws Exception {
        push(-1, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app(), MainActivity.class));
        step();
        return top();
    }

    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets ms of device time pass in steps, with the loopers run and the app's intents followed. */
    public static void run(long ms) throws Exception {
        // Rounds up to whole steps: run(30) takes two steps, at t=0 and t=20.
        for (long t = 0; t < ms; t += STEP) {
            step();
        }
    }

    /** Lets device time pass until done holds, for at most ms; whether it held. */
    public static boolean waitFor(BooleanSupplier done, long ms) throws Exception {
        // The condition is checked after each step, so waitFor(x, 100) tests it at most five
        // times.
        for (long t = 0; t < ms; t += STEP) {
            step();
            if (done.getAsBoolean()) return true;
        }
        return false;
    }

    /** Jumps the device clock by ms at once (songs play on it), then settles. */
    public static void skip(long ms) throws Exception {
        // The whole jump happens in one idleFor, which runs the tasks due along the way in time
        // order. The 200 ms that follow give the app ten steps to react.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        run(200);
    }

    static void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP));
        // The worker thread may not exist yet or may have ended, so its looper is drained only
        // while the thread is alive.
        if (WorkerHandler.workerThread != null && WorkerHandler.workerThread.isAlive()) {
            shadowOf(WorkerHandler.workerThread.getLooper()).idle();
        }
        follow();
        Thread.sleep(STEP / 2);
    }

    /** Starts the activities the app asked for and ends those that finished, as Android does between two steps. */
    static void follow() throws Exception {
        // Repeats until a pass changes nothing, handling one started intent or one finished top
        // activity per pass; starts are handled before finishes.
        for (boolean moved = true; moved; ) {
            moved = false;
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null) {
                // The top activity's next for-result start supplies the request code; when there
                // is none, -1 is used.
                ShadowActivity.IntentForResult request = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
                // Only explicit intents for this package become activities here; implicit ones,
                // such as the browser or the package installer, go to outside.
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app().getPackageName())) {
                    push(request == null ? -1 : request.requestCode, next);
                } else {
                    outside.add(next);
                }
                moved = true;
            } else if (top() != null && top().isFinishing()) {
                pop();
                moved = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void push(int requestCode, Intent intent) throws Exception {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // Follows Android's order: the old activity pauses, setup creates and resumes the new one,
        // then the old one stops. If the old one has already called finish, it is then destroyed
        // and dropped.
        if (below != null) below.pause();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent).setup();
        requestCodes.put(started.get(), requestCode);
        stack.add(started);
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
    }

    private static void pop() {
        ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
        done.pause();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> back = stack.get(stack.size() - 1);
            back.restart();
            // The code is always present, because push records every activity. The result arrives
            // before back.resume, which is when Android calls onActivityResult.
            if (requestCodes.get(done.get()) >= 0) {
                ShadowActivity result = shadowOf(done.get());
                shadowOf(back.get()).receiveResult(done.getIntent(), result.getResultCode(), result.getResultIntent());
            }
            back.resume();
        }
        done.stop().destroy();
    }

    /** What the WebView would do with a page that redirects: fetch it and hand the redirect to its WebViewClient. */
    public static void followRedirect(WebView view) throws IOException {
        // Expects the last loaded page to answer with a redirect. Following redirects is turned
        // off so the Location header can be read.
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        String location = page.getHeaderField("Location");
        // With OAuthWebViewClient, a location starting with its redirect URI returns true and goes
        // to OAuthLayout.handleAuthResult instead of being loaded.
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, location)) {
            view.loadUrl(location);
        }
    }

    /** The view's text where it has room to be drawn (width beyond its padding), else "". */
    public static String shown(TextView view) {
        // For example, width 40 with 20 padding on each side gives "", since 40 is not greater
        // than 40.
        return view.getWidth() > view.getTotalPaddingLeft() + view.getTotalPaddingRight() ? view.getText().toString() : "";
    }

    /** Draws the activity's window into a PNG file. */
    public static void shot(Activity activity, File file) throws IOException {
        View window = activity.getWindow().getDecorView();
        // The window must already have been laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
