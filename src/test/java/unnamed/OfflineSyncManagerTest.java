/*
 * Checks the offline store of loved songs: files under baidufm/offline on external storage, and
 * one row per song in the offline_songs table of radioapp.db. The first test loves a song on the
 * server, signs in, waits for the sync to download its audio, cover and lyrics and record their
 * paths, then cuts the network and plays from the loved-songs channel. The second seeds an
 * existing table with 52 rows and checks the cleanup; the third opens the database while the app's
 * worker thread is blocked. rows opens the database read-only on each call, so polling sees the
 * app's latest writes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.baidu.baidufm.AppTest;
import com.baidu.baidufm.Device;
import com.baidu.baidufm.R;
import com.baidu.baidufm.Steps;
import com.baidu.baidufm.activities.PlayerActivity;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

public class OfflineSyncManagerTest extends AppTest {
    /**
     * Songs, covers and lyrics sit in subfolders of this directory, named by song id and file
     * type, as file builds them.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "baidufm/offline");

    @Test
    public void aLovedSongIsKeptOfflineAndPlaysWithTheNetworkOff() throws Exception {
        NetSteps.love("cleo", 10003);
        NetSteps.signIn("cleo");
        PlayerActivity player = Steps.play();
        List<String> files = Arrays.asList(file("songs", 10003, "mp3"), file("covers", 10003, "jpg"), file("lyrics", 10003, "lrc"));
        // contains on the list of rows passes once any row holds exactly these three paths in
        // link, cover, lrc order.
        assertTrue(Device.waitFor(() -> rows("link, cover, lrc").contains(files), 20000));
        // The stored audio must be as long as the server reports, so a partial download fails.
        assertEquals(new URL("http://radio.example/files/10003.mp3").openConnection().getContentLengthLong(), new File(files.get(0)).length());
        assertTrue(Files.readString(new File(files.get(2)).toPath()).contains("Last tram north"));
        Device.network(-1);
        Device.run(500);
        // Offline, the loved-songs channel must play the stored file: the song link becomes the
        // local path and the channel id is offline.
        NetSteps.pickChannel(player, "红心频道");
        assertTrue(Device.waitFor(() -> Steps.service().getCurrentSong().id == 10003
                && Steps.service().getPlayState() == PlayerStatus.PLAY, 10000));
        assertEquals(files.get(0), Steps.service().getCurrentSong().songLink);
        assertEquals("offline", Steps.service().getCurrentChannel().id);
        assertTrue(Device.waitFor(() -> NetSteps.lines(player.findViewById(R.id.lyricsView)).contains("Last tram north, the windows full of rain"), 5000));
    }

    @Test
    public void rowsWhoseSongIsGoneAreDroppedAndOverFiftyTheOldestGoes() throws Exception {
        NetSteps.love("dan", 10003);
        NetSteps.signIn("dan");
        SQLiteDatabase db = Device.app().openOrCreateDatabase("radioapp.db", 0, null);
        // Created at version 1 before the app opens the database, so the app finds an existing
        // table with rows.
        db.execSQL("CREATE TABLE offline_songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name VARCHAR, artistId INTEGER, artist VARCHAR, albumId INTEGER, album VARCHAR, cover VARCHAR, format VARCHAR, duration INTEGER, version VARCHAR, rate INTEGER, link VARCHAR, lrc VARCHAR)");
        db.setVersion(1);
        for (int id = 1; id <= 52; id++) {
            String[] paths = {file("songs", id, "mp3"), file("covers", id, "jpg"), file("lyrics", id, "lrc")};
            for (String path : paths) {
                new File(path).getParentFile().mkdirs();
                // Every id gets cover and lyrics files, but only ids 1 to 51 get an audio file, so
                // row 52's song is gone.
                if (id < 52 || !path.endsWith("mp3")) new File(path).createNewFile();
            }
            db.execSQL("INSERT INTO offline_songs (id, name, artistId, artist, albumId, album, cover, format, duration, version, rate, link, lrc)"
                    + " VALUES (?, 'Song', 1, 'Artist', 1, 'Album', ?, 'mp3', 60000, '1', 128, ?, ?)", new Object[] {id, paths[1], paths[0], paths[2]});
        }
        db.close();
        Steps.play();
        // Expected result: 52 is dropped for its missing audio, leaving 51 seeded rows plus the
        // new 10003; that is over fifty, so the oldest, id 1, goes, leaving 2 to 51 and 10003.
        Set<Integer> kept = new TreeSet<>(Arrays.asList(10003));
        for (int id = 2; id <= 51; id++) kept.add(id);
        assertTrue(Device.waitFor(() -> ids().equals(kept), 20000));
        for (int id : new int[] {1, 52}) {
            // Dropping a row also deletes its cover and lyrics files, whichever reason removed it.
            assertFalse(new File(file("covers", id, "jpg")).exists() || new File(file("lyrics", id, "lrc")).exists());
        }
        assertFalse(new File(file("songs", 1, "mp3")).exists());
    }

    @Test
    public void theTableIsThereWhenTheDatabaseIsFirstOpenedWhileTheWorkerIsBusy() throws Exception {
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks the app's worker thread until the latch opens, so the table must exist when
        // getWritableDatabase returns, without anything queued to the worker running.
        WorkerHandler.postToWorker(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        SQLiteDatabase db = new SongDatabaseHelper(Device.app()).getWritableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM offline_songs", null)) {
            assertTrue(c.moveToFirst());
        } finally {
            // Released in finally so the worker is freed even if the assertion fails, before the
            // database is closed.
            busy.countDown();
            db.close();
        }
    }

    private String file(String kind, int id, String type) {
        return new File(dir, kind + "/" + id + "." + type).getPath();
    }

    private static Set<Integer> ids() {
        Set<Integer> ids = new TreeSet<>();
        for (List<String> row : rows("id")) ids.add(Integer.valueOf(row.get(0)));
        return ids;
    }

    /** These columns of every row of the app's offline_songs table. */
    private static List<List<String>> rows(String columns) {
        List<List<String>> rows = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath("radioapp.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // columns is pasted into the SQL as given, so it must be a valid column list.
        try (Cursor c = db.rawQuery("SELECT " + columns + " FROM offline_songs", null)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
                rows.add(row);
            }
        } finally {
            db.close();
        }
        return rows;
    }
}
