/*
 * Queues song ids and fetches their details over HTTP in batches of up to ten. Each reply goes to
 * a SongListCallback built on this fetcher. Songs that already carry a link skip the request and
 * are posted straight to the main thread. All work is posted to a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches song details for bare song ids, about ten per request, and hands each parsed song to
 * callback on the main thread. nextBatchTask fetches the next batch, or reports onDone when none is
 * left.
 */
public final class SongInfoFetcher {
    StatusListener callback;
    List pendingIds;
    Handler handler;
    Runnable nextBatchTask;

    public SongInfoFetcher(StatusListener callback) {
        this.callback = callback;
        this.pendingIds = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.nextBatchTask = new SongInfoRunnable(this);
    }

    /**
     * A song that already has its link (an offline row) is delivered as it is. The others are
     * queued, and fetching starts when nothing was queued before.
     */
    public final void addSongs(ArrayList<Song> songs) {
        // Checked before queuing, so adding to a queue that already holds ids does not post a
        // second batch task. songLink must be non-null here, since equals is called on it.
        boolean idle = this.pendingIds.size() == 0;
        for (Song song : songs) {
            if (!song.songLink.equals("")) {
                this.handler.post(new SongDeliverRunnable(this, song));
            } else {
                this.pendingIds.add(String.valueOf(song.id));
            }
        }
        if (idle) {
            this.handler.post(this.nextBatchTask);
        }
    }

    public final void fetchAll(ArrayList<Song> songs) {
        addSongs(songs);
    }

    /**
     * Requests the details of the next ten queued ids.
     */
    final void fetchNextBatch() {
        // A subList view: clearing it removes those ids from pendingIds. For example, 23 queued
        // ids are sent as 10, leaving 13, then 10, then 3.
        List batch = this.pendingIds.subList(0, Math.min(10, this.pendingIds.size()));
        String ids = TextUtils.join(",", batch);
        batch.clear();
        HttpRequestTask request = new HttpRequestTask("http://radio.example/dev/api/?tn=songinfo&format=json&songIds=" + ids + "&_=" + Math.random());
        request.setCallback(new SongListCallback(this));
        request.start();
    }
}
