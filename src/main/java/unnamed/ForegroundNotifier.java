/*
 * Promotes MainService to a foreground service. It builds an ongoing notification with the
 * launcher icon and a title, and a tap on the notification opens PlayerActivity.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;
import com.baidu.baidufm.services.MainService;

/**
 * Foreground service task.
 */
public final class ForegroundNotifier implements Runnable {

    private MainService service;

    public ForegroundNotifier(MainService service) {
        this.service = service;
    }

    @Override
    public final void run() {

        final Bitmap icon = BitmapFactory.decodeResource(service.getResources(), R.drawable.ic_launcher);

        Intent notificationIntent = new Intent(service, PlayerActivity.class);
        // Request code 0 with flags 0 means a later call with an equal intent returns the same
        // PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, notificationIntent, 0);

        final NotificationBuilder builder = new NotificationBuilder(service);
        builder.title = "收音机";
        builder.contentText = "";
        builder.largeIcon = icon;

        final NotificationBuilder tickerBuilder = builder
                .setSmallIcon(R.drawable.ic_launcher)
                .setTicker("收音机");
        tickerBuilder.contentIntent = pendingIntent;

        // Ongoing keeps the user from swiping the notification away while the service is in the
        // foreground.
        final Notification notification = tickerBuilder
                .setOngoing(true)
                .build();
        // Id 1 identifies the notification; starting again with the same id replaces it.
        service.startForeground(1, notification);

    }

}
