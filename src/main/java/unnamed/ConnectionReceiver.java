/*
 * A BroadcastReceiver that ignores the intent's extras and has ConnectionMonitor read the active
 * network again. Repeated broadcasts for an unchanged network therefore report nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Connectivity broadcasts for ConnectionMonitor, which reads the new network itself.
 */
final class ConnectionReceiver extends BroadcastReceiver {
    private ConnectionMonitor monitor;

    ConnectionReceiver(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        monitor.update();
    }
}
