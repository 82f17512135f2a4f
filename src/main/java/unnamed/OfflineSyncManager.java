/*
 * Keeps the offline song store in step through a chain of single-item steps. Once the store holds
 * more than 50 songs, removeOldestIfFull picks one song for deletion. checkUnavailList deletes
 * queued songs one at a time and, when none remain, requests an online song list.
 * checkNextPendingSong checks pendingSongs one by one against the database. checkPendingList
 * downloads pendingList entries one at a time, guarded by busy, and reports the final count to the
 * host when the list runs out.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;

public final class OfflineSyncManager {
    /**
     * Not changed here; onDownloadStarted receives savedCount + 1.
     */
    public int savedCount;
    private SongResultCallback downloadListener;
    IndexCallback host;
    ArrayList localSongs;
    /**
     * Set by checkPendingList, which returns at once while it is true, so only one download runs
     * at a time.
     */
    boolean busy;
    ArrayList pendingList;
    ArrayList pendingSongs;
    public boolean running;
    ArrayList unavailList;

    public OfflineSyncManager(IndexCallback host) {
        this.downloadListener = new OfflineSongSaver(this);
        this.host = host;
        this.pendingSongs = new ArrayList();
        this.localSongs = new ArrayList();
        this.pendingList = new ArrayList();
        this.unavailList = new ArrayList();
        this.busy = false;
        this.running = false;
    }

    static void fetchSongInfo(OfflineSyncManager manager, ArrayList songs) {
        new SongInfoFetcher(new OnlineSongCollector(manager)).fetchAll(songs);
    }

    // Over 50 offline songs: queue the oldest one that is not pending for deletion.
    static void removeOldestIfFull(OfflineSyncManager manager) {
        // Example: with 51 rows one song is queued; with 50 or fewer nothing runs at all, not even
        // checkUnavailList.
        if (getOfflineCount() > 50) {
            // Rows come newest _id first, so the end of localSongs holds the oldest row. Only id,
            // cover, link and lrc are copied; other fields keep Song defaults.
            Cursor cursor = DatabaseManager.getInstance().query("SELECT * FROM offline_songs ORDER BY _id DESC", null);
            manager.localSongs.clear();
            while (cursor.moveToNext()) {
                Song song = new Song();
                song.id = cursor.getInt(cursor.getColumnIndex("id"));
                song.picUrl = cursor.getString(cursor.getColumnIndex("cover"));
                song.songLink = cursor.getString(cursor.getColumnIndex("link"));
                song.lrcLink = cursor.getString(cursor.getColumnIndex("lrc"));
                manager.localSongs.add(song);
            }
            cursor.close();
            // Null when every local song is also in pendingSongs. In that case nothing is queued,
            // and checkUnavailList may go straight on to the online list.
            Song oldest = manager.findOldestSong();
            if (oldest != null) {
                manager.unavailList.add(oldest);
            }
            manager.checkUnavailList();
        }
    }

    static void checkNextPendingSong(OfflineSyncManager manager) {
        // Takes songs from the front, so pendingSongs is checked in order; when it is empty,
        // control passes to the download stage.
        if (manager.pendingSongs.size() > 0) {
            Song song = (Song) manager.pendingSongs.remove(0);
            SongCountTask countTask = new SongCountTask("SELECT COUNT(1) FROM offline_songs WHERE id = ?", new String[]{String.valueOf(song.id)});
            countTask.setListener(new SongExistenceChecker(manager, song));
            countTask.start();
        } else {
            manager.checkPendingList();
        }
    }

    /**
     * Scans from the end (the oldest) and returns the first song whose id is absent from
     * pendingSongs. Example: localSongs ids [9, 7, 4] with 4 pending gives 7.
     */
    final Song findOldestSong() {
        for (int i = this.localSongs.size(); i > 0; i--) {
            boolean pending = false;
            if (this.pendingSongs.size() != 0) {
                int j = this.pendingSongs.size();
                // j counts down to the match's position plus one, so j stays above 0 exactly when
                // the id was found.
                while (j > 0 && ((Song) this.pendingSongs.get(j - 1)).id != ((Song) this.localSongs.get(i - 1)).id) {
                    j--;
                }
                if (j != 0) {
                    pending = true;
                }
            }
            if (!pending) {
                if (i - 1 == -1) {
                    return null;
                }
                return (Song) this.localSongs.get(i - 1);
            }
        }
        return null;
    }

    void checkUnavailList() {
        Song song;
        DownloadTaskQueue task;
        // One deletion per call, started through TaskManager under the "file" category with
        // SongDeleteCallback. A null entry is dropped without starting anything.
        if (this.unavailList.size() > 0) {
            song = (Song) this.unavailList.remove(0);
            if (song != null) {
                task = new DownloadTaskQueue(song);
                task.setListener(new SongDeleteCallback(this));
                TaskManager.getInstance().register(task, "file");
                TaskManager.getInstance().executeIfPermitted(task);
                return;
            }
            return;
        }
        // Reached only once unavailList is empty; the random suffix makes each request URL differ.
        HttpRequestTask request = new HttpRequestTask("http://fm.example/dev/api/?tn=songlist&songtype=0&format=json&pagelen=50&pageno=1&_=" + Math.random());
        request.setCallback(new OnlineSongListLoader(this));
        request.start();
    }

    void checkPendingList() {
        DownloadQueue task;
        Song song;
        if (this.busy) {
            return;
        }
        if (this.pendingList.size() > 0) {
            // Takes from the end, so the most recently added entry is downloaded first.
            song = (Song) this.pendingList.remove(this.pendingList.size() - 1);
            this.busy = true;
            this.host.onDownloadStarted(this.savedCount + 1);
            task = new DownloadQueue(song);
            task.setListener(this.downloadListener);
            // Audio is always queued; cover and lyrics are added only when their links are
            // non-empty. Each file is saved under the queue's directory and named by song id.
            task.addDownloadTask(task.song.songLink, task.directory + "songs/" + task.song.id + ".mp3", "audio");
            if (!task.song.picUrl.equals("")) {
                task.addDownloadTask(task.song.picUrl, task.directory + "covers/" + task.song.id + ".jpg", "cover");
            }
            if (!task.song.lrcLink.equals("")) {
                // One substring of the lyrics link is swapped for "fm" before download.
                task.addDownloadTask(task.song.lrcLink.replace("zhangmenshiting", "fm"), task.directory + "lyrics/" + task.song.id + ".lrc", "lrc");
            }
            TaskManager.getInstance().register(task, "delete");
            TaskManager.getInstance().executeIfPermitted(task);
            return;
        }
        // With nothing left to download, running is cleared and the host gets the current row
        // count.
        this.running = false;
        this.host.onSyncFinished(getOfflineCount());
    }

    public static int getOfflineCount() {
        int count = 0;
        // Returns 0 if the query or cursor access fails, so callers cannot tell an empty store
        // from an error.
        try {
            Cursor cursor = DatabaseManager.getInstance().query("SELECT COUNT(1) FROM offline_songs", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }
}
