package unnamed;

import org.json.JSONObject;

final class SongExistenceChecker extends JsonSuccessCallback
{
    private final Song song;
    private OfflineSyncManager manager;
    
    SongExistenceChecker(final OfflineSyncManager manager, final Song song) {
        this.manager = manager;
        this.song = song;
    }
    
    /**
     * A count of 0 queues the song in pendingList. checkNextPendingSong runs even after a parse error, so
     * the checks continue.
     */
    @Override
    public final void onJson(final JSONObject result) {
        try {
            final int count = result.getInt("count");
            if (count == 0) {
                this.manager.pendingList.add(this.song);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        OfflineSyncManager.checkNextPendingSong(this.manager);
    }
}
