/*
 * Holds the context, the listener, the notification manager and a RemoteActionReceiver built on
 * this object. start registers that receiver for the three remote actions, so button broadcasts
 * reach listener.onRemoteAction. stopNotifications cancels every notification the app has posted
 * through the manager.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Owns the song and download notifications and receives their play, pause and skip buttons,
 * which reach the listener as the action text.
 */
public final class PlaybackNotifier {
    public Context context;
    RemoteActionCallback listener;
    public BroadcastReceiver receiver;
    NotificationManager manager;

    // stopped is set when the service ends; downloadEnded once the APK download has finished.
    public boolean stopped;
    public boolean downloadEnded;

    public PlaybackNotifier(Context context, RemoteActionCallback listener) {
        // Built before listener is assigned; this causes no problem because the receiver reads
        // notifier.listener only when a broadcast arrives.
        receiver = new RemoteActionReceiver(this);
        this.context = context;
        this.listener = listener;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.stopped = false;
        this.downloadEnded = false;
    }

    public final void start() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_remote_play");
            filter.addAction("action_remote_pause");
            filter.addAction("action_remote_skip");
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // A failed registration is only printed, so start never throws.
            e.printStackTrace();
        }
    }

    public final void stopNotifications() {
        manager.cancelAll();
    }
}
