/*
 * Wraps Notification.Builder so the same code runs before and after API 26. Setters pass straight
 * through and return this for chaining. The four public fields are read only in build(), so they
 * must be set before it is called, and later changes need another build.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * Builds the app's notifications. title, contentText, largeIcon and contentIntent are applied by
 * build().
 */
public final class NotificationBuilder {
    public String title;
    public String contentText;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    /**
     * Created in the constructor for the running platform; every setter writes into it.
     */
    private Notification.Builder builder;

    public NotificationBuilder(Context context) {
        // From API 26 a notification shows only in a channel; creating it again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_LOW shows the app's notifications without sound.
            manager.createNotificationChannel(new NotificationChannel("radio", "收音机", NotificationManager.IMPORTANCE_LOW));
            this.builder = new Notification.Builder(context, "radio");
        } else {
            this.builder = new Notification.Builder(context);
        }
    }

    public final NotificationBuilder setSmallIcon(int icon) {
        // Every caller here sets a small icon before build, because posting a notification without
        // one fails.
        builder.setSmallIcon(icon);
        return this;
    }

    public final NotificationBuilder setTicker(String ticker) {
        builder.setTicker(ticker);
        return this;
    }

    public final NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public final NotificationBuilder addAction(int icon, String text, PendingIntent intent) {
        builder.addAction(icon, text, intent);
        return this;
    }

    public final Notification build() {
        // Null fields are passed as they are, so a null largeIcon shows no large icon.
        return builder.setContentTitle(title).setContentText(contentText)
                .setLargeIcon(largeIcon).setContentIntent(contentIntent).build();
    }
}
