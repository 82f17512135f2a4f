/*
 * A Runnable that rebuilds the player notification from a song, channel and status fixed at
 * construction, so any later change needs a new updater. The buttons are broadcast PendingIntents
 * that carry remote-control actions.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.baidu.baidufm.R;
import com.baidu.baidufm.activities.PlayerActivity;

/**
 * Shows the current song in the foreground notification (id 1), with pause or play and skip
 * buttons.
 */
final class NotificationUpdater implements Runnable {
    private PlaybackNotifier notifier;
    private Song song;
    private ApiResponse channel;
    private PlayerStatus status;

    NotificationUpdater(PlaybackNotifier notifier, Song song, ApiResponse channel, PlayerStatus status) {
        this.notifier = notifier;
        this.song = song;
        this.channel = channel;
        this.status = status;
    }

    @Override
    public final void run() {
        // Nothing is shown once the service has stopped, or while no song is current.
        if (notifier.stopped || song == null) return;
        Context context = notifier.context;
        // Only the first artist is shown. With no artists the singer is empty, giving " - "
        // followed by the channel name.
        String singer = song.artists != null && song.artists.size() > 0 ? ((ArtistInfo) song.artists.get(0)).name : "";
        NotificationBuilder builder = new NotificationBuilder(context);
        builder.title = song.title;
        // channel is read without a check, so it must be non-null whenever song is set.
        builder.contentText = singer + " - " + channel.name;
        // Request code 0 and flags 0 make every updater reuse the same PendingIntent that opens
        // PlayerActivity.
        builder.contentIntent = PendingIntent.getActivity(context, 0, new Intent(context, PlayerActivity.class), 0);
        // A paused song offers play; any other state offers pause.
        if (status == PlayerStatus.PAUSE) {
            builder.addAction(android.R.drawable.ic_media_play, "播放", remoteActionIntent(context, "action_remote_play"));
        } else {
            builder.addAction(android.R.drawable.ic_media_pause, "暂停", remoteActionIntent(context, "action_remote_pause"));
        }
        // Skip is offered in every state.
        builder.addAction(android.R.drawable.ic_media_next, "下一首", remoteActionIntent(context, "action_remote_skip"));
        // Reusing id 1 replaces the previous notification on each run, and setOngoing keeps the
        // user from swiping it away.
        notifier.manager.notify(1, builder.setSmallIcon(R.drawable.ic_launcher).setOngoing(true).build());
    }

    private static PendingIntent remoteActionIntent(Context context, String action) {
        // All three buttons share request code 0, but their intents differ in action, so each
        // button gets its own PendingIntent.
        return PendingIntent.getBroadcast(context, 0, new Intent(action), 0);
    }
}
