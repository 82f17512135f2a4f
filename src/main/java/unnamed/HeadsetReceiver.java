/*
 * Maps the two headset broadcasts onto HeadsetMonitor's state and listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Headset broadcasts for HeadsetMonitor. Audio becoming noisy always reports DISCONNECTED; a plug
 * broadcast is reported only when it changes the state.
 */
final class HeadsetReceiver extends BroadcastReceiver {
    private HeadsetMonitor monitor;

    HeadsetReceiver(HeadsetMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The noisy case returns before the plug check, so the listener can hear DISCONNECTED
        // twice in a row.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            monitor.state = ConnectionStatus.DISCONNECTED;
            monitor.listener.onHeadsetStateChanged(monitor.state);
            return;
        }
        // A plug intent carries state 1 for plugged and 0 for unplugged. A missing extra counts as
        // 0, which means DISCONNECTED.
        ConnectionStatus status = intent.getIntExtra("state", 0) == 1 ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
        if (monitor.state != status) {
            monitor.state = status;
            monitor.listener.onHeadsetStateChanged(status);
        }
    }
}
