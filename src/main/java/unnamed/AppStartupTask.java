/*
 * Runs the app's startup steps when the callback completes: it fills in a default channel id if
 * none is stored, sets the offline folder under external storage, refreshes network and user
 * state, and starts the network, phone-state, headset and notifier components. A channel list
 * cached in settings is loaded first, and a fresh one is requested only when the network is not
 * disconnected. Last, a "start" request is sent whose fl value tells a first launch from a later
 * one.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public final class AppStartupTask extends SimpleCallback
{
    private PlaybackManager controller;
    
    public AppStartupTask(final PlaybackManager controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onDone() {
        final MusicController model = this.controller.model;
        if (model.getDefaultChannelId().equals("")) {
            model.setDefaultChannelId("public_tuijian_suibiantingting");
        }
        // The offline path is overwritten on every start, not only when it is unset.
        model.prefs.saveSetting("offlinepath", Environment.getExternalStorageDirectory().toString() + "/radioapp/offline/");
        new File(model.prefs.getSetting("offlinepath")).mkdirs();
        model.updateNetworkStatus();
        model.loadUserInfo();
        model.setSyncing(false);
        model.networkMonitor.start();
        model.phoneStateMonitor.start();
        model.headsetMonitor.start();
        model.playbackNotifier.start();
        if (!model.prefs.getSetting("channellist").equals("")) {
            try {
                model.loadChannels(new JSONObject(model.prefs.getSetting("channellist")));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (model.getNetworkType() != NetworkType.DISCONNECT) {
            // The random _ parameter makes each request URL different.
            final HttpRequestTask httpRequestTask = new HttpRequestTask("http://radio.example/dev/api/?tn=channellist&_=" + Math.random());
            httpRequestTask.setCallback(new NetworkJsonCallback(new CallbackHolder(new ChannelListCallback(model))));
            httpRequestTask.start();
        }
        final HashMap<String, String> params = new HashMap<String, String>();
        // An empty lasttime means no earlier launch stored one, so fl is 1 and "debut" is
        // broadcast; otherwise fl is 2.
        if (this.controller.model.prefs.getSetting("lasttime").equals("")) {
            this.controller.broadcastIntent("debut", true);
            params.put("fl", "1");
        }
        else {
            params.put("fl", "2");
        }
        this.controller.sendRequest("start", params);
        // lasttime is written only after the request, so the check above always sees the previous
        // launch's value.
        this.controller.model.prefs.saveSetting("lasttime", String.valueOf(System.currentTimeMillis()));
    }
}
