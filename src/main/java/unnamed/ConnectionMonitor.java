/*
 * Tracks whether the device is on Wi-Fi, on another connected network or offline. start()
 * registers ConnectionReceiver for CONNECTIVITY_ACTION. Every broadcast calls update(), which
 * reads the active network again and tells the listener only when the type differs from state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network connection. Works with ConnectionReceiver and reports each change of type
 * to the listener.
 */
public final class ConnectionMonitor {
    public Context context;
    NetworkTypeCallback listener;
    public BroadcastReceiver receiver;

    /**
     * update() never produces INIT, so the first update always differs from this value and reports
     * to the listener.
     */
    public NetworkType state = NetworkType.INIT;

    public ConnectionMonitor(Context context, NetworkTypeCallback listener) {
        receiver = new ConnectionReceiver(this);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Registers for connectivity changes and reads the current network at once, so state is
     * known when this returns.
     */
    public final void start() {
        try {
            // A failed registration is only printed. update() still runs, so state is set once
            // even if no broadcasts follow.
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        update();
    }

    /**
     * Sets state from the active network; the listener hears only a real change.
     */
    final void update() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        NetworkType type;
        // A network that exists but is not connected, for example one that is still connecting,
        // counts as DISCONNECT.
        if (info == null || !info.isConnected()) {
            type = NetworkType.DISCONNECT;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = NetworkType.WIFI;
        } else {
            // Any connected type other than Wi-Fi, ethernet included, is reported as MOBILE.
            type = NetworkType.MOBILE;
        }
        if (state != type) {
            state = type;
            // The listener runs on whichever thread called update(): the caller of start(), or the
            // main thread for broadcasts.
            listener.onNetworkTypeChanged(state);
        }
    }
}
