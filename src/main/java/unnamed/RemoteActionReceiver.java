/*
 * Broadcast receiver created by PlaybackNotifier. It forwards each received intent's action string
 * to notifier.listener.onRemoteAction, reading the listener at delivery time.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The notification buttons' broadcasts; the action is passed on unchanged.
 */
final class RemoteActionReceiver extends BroadcastReceiver {
    private PlaybackNotifier notifier;

    RemoteActionReceiver(PlaybackNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        notifier.listener.onRemoteAction(intent.getAction());
    }
}
