/*
 * Runs the app's own services on the main looper in place of Robolectric's recording-only context:
 * start, stop, bind and unbind calls post their effects, and each service is kept as a Record in a
 * static map keyed by component. record creates a service on first use, destroyIfIdle tears it
 * down once nothing holds it, and both republish the running list to the shadow ActivityManager.
 * get and stopAll let tests reach and reset that shared map between cases.
 */
package com.baidu.baidufm;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for services: Robolectric records startService and bindService but runs no service. This shadow
 * does what Android does with the app's own services: creates one on its first start or bind, delivers start
 * commands, calls onBind once with the first binding intent, onUnbind when the last client leaves, onRebind when
 * onUnbind asked for it, destroys a service that is neither started nor bound, and lists the running ones. It also
 * removes a sticky broadcast when the app asks, which Robolectric leaves in place.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DeviceServices extends ShadowContextImpl {
    /**
     * State Android keeps per service: the controller that drives its lifecycle, the binder from
     * its one onBind call, the intent that call received, and the clients connected now.
     */
    static final class Record {
        ServiceController<? extends Service> controller;
        IBinder binder;
        Intent bindIntent;
        /**
         * started holds it alive until stopService; rebind holds what onUnbind returned, deciding
         * whether the next first client gets onRebind.
         */
        boolean started, rebind;
        /**
         * Counts start commands for this instance, so the first delivers id 1 and the next id 2.
         */
        int startId;
        final List<ServiceConnection> clients = new ArrayList<>();
    }

    /**
     * Static, so it outlives one test; stopAll empties it by destroying each service.
     */
    static final Map<ComponentName, Record> running = new HashMap<>();

    /** The running instance of an app service, or null. */
    public static <T extends Service> T get(Class<T> type) {
        // Looks up by the app's package and the class name, so only app services started through
        // this shadow are found.
        Record r = running.get(new ComponentName(RuntimeEnvironment.getApplication(), type));
        return r == null ? null : type.cast(r.controller.get());
    }

    /** Stops every running app service. */
    static void stopAll() {
        // Iterates a copy because destroyIfIdle removes records from the map.
        for (Record r : new ArrayList<>(running.values())) {
            r.started = false;
            r.clients.clear();
            destroyIfIdle(r);
        }
    }

    @Implementation
    protected ComponentName startService(Intent intent) {
        // Robolectric's own bookkeeping of the intent still runs; the service itself is created
        // and gets onStartCommand only once the main looper runs the posted step.
        ComponentName name = super.startService(intent);
        post(() -> {
            Record r = record(intent);
            r.started = true;
            r.controller.startCommand(0, ++r.startId);
        });
        return name;
    }

    @Implementation
    protected boolean stopService(Intent intent) {
        // Returns false for a service never started, or one only bound; a bound service is not
        // destroyed here.
        Record r = running.get(intent.getComponent());
        if (r == null || !r.started) return false;
        r.started = false;
        // Posted so it runs after any start step already queued for the same service.
        post(() -> destroyIfIdle(r));
        return true;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        // Intents without a component, or for another package, keep Robolectric's handling.
        if (!isOwn(intent)) return super.bindService(intent, connection, flags);
        post(() -> {
            Record r = record(intent);
            // onBind runs only while no binder is held; a service whose onBind returns null is
            // asked again on the next bind.
            if (r.binder == null) {
                r.bindIntent = intent;
                r.binder = r.controller.get().onBind(intent);
            } else if (r.clients.isEmpty() && r.rebind) {
                r.rebind = false;
                r.controller.get().onRebind(intent);
            }
            r.clients.add(connection);
            // Every client receives the same binder, as Android shares one per service.
            connection.onServiceConnected(intent.getComponent(), r.binder);
        });
        // Reports success at once, before the service exists; the connection callback comes when
        // the looper runs.
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection connection) {
        // Acts at once, unlike bind; a connection whose posted bind has not run yet is not in any
        // client list and falls through to Robolectric.
        for (Record r : running.values()) {
            if (r.clients.remove(connection)) {
                if (r.clients.isEmpty()) {
                    // onUnbind gets the intent that produced the binder, and its result is kept
                    // for the next bind.
                    r.rebind = r.controller.get().onUnbind(r.bindIntent);
                    destroyIfIdle(r);
                }
                return;
            }
        }
        super.unbindService(connection);
    }

    @Implementation
    protected void removeStickyBroadcast(Intent intent) {
        // Reads Robolectric's sticky broadcast map from the instrumentation shadow by reflection.
        Map<String, Intent> sticky = ReflectionHelpers.getField(
                Shadow.extract(InstrumentationRegistry.getInstrumentation()), "stickyIntents");
        // after the delivery in progress: Robolectric hands sticky intents over while it walks this map
        post(() -> sticky.remove(intent.getAction()));
    }

    private static boolean isOwn(Intent intent) {
        ComponentName c = intent.getComponent();
        return c != null && c.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Record record(Intent intent) {
        Record r = running.get(intent.getComponent());
        if (r == null) {
            r = new Record();
            try {
                // Loads the service class by the component's name; create() runs onCreate right
                // away, inside the posted step.
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                r.controller = Robolectric.buildService(type, intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
            // Registers the record before publishing, so the running list includes the new
            // service.
            running.put(intent.getComponent(), r);
            listRunning();
        }
        return r;
    }

    private static void destroyIfIdle(Record r) {
        // Removing through values() succeeds only once, so a second call on the same record never
        // destroys twice.
        if (!r.started && r.clients.isEmpty() && running.values().remove(r)) {
            r.controller.destroy();
            listRunning();
        }
    }

    private static void listRunning() {
        // Rebuilds the whole list from the map each time, filling only the service name of each
        // entry.
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (ComponentName name : running.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            infos.add(info);
        }
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ((ShadowActivityManager) Shadow.extract(am)).setServices(infos);
    }

    private static void post(Runnable step) {
        // Every step goes to the end of the main looper's queue, so steps run in call order.
        new Handler(Looper.getMainLooper()).post(step);
    }
}
