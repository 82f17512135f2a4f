/*
 * Tracks wired headset state for playback. start() registers HeadsetReceiver for plug and
 * becoming-noisy broadcasts; the receiver updates state and calls the listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the wired headset and audio becoming noisy. Works with HeadsetReceiver; the listener
 * hears CONNECTED and DISCONNECTED.
 */
public final class HeadsetMonitor {
    public Context context;
    HeadsetStateCallback listener;
    public BroadcastReceiver receiver;

    // No headset is assumed, so the sticky "unplugged" broadcast on registering reports nothing.
    ConnectionStatus state = ConnectionStatus.DISCONNECTED;

    public HeadsetMonitor(Context context, HeadsetStateCallback listener) {
        receiver = new HeadsetReceiver(this);
        this.context = context;
        this.listener = listener;
    }

    public final void start() {
        try {
            IntentFilter filter = new IntentFilter();
            // ACTION_HEADSET_PLUG is sticky, so registering delivers the last plug state at once.
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // A registration error is printed and swallowed. start() then returns normally, but no
            // headset events will arrive.
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
