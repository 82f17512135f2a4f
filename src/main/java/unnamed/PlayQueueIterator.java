/*
 * Advances the PlaylistManager's index through its playlist, wrapping to the start, and skips
 * entries whose id equals the current song's id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 播放队列的每次从中取曲目的规则
 * 该类使用PlaylistManager的成员进行取曲目操作
 */
public final class PlayQueueIterator {
    /**
     * 类构造函数
     * @param manager PlaylistManager对象
     */
    public PlayQueueIterator(PlaylistManager manager) {
        this.manager = manager;
    }
    /**
     * 播放队列取下一首的方法
     * @return 下一首歌曲或null
     */
    public final Song next() {
        // Wrap-around: with three songs and index 2, index is set to -1 and then advanced to 0.
        if(this.manager.index + 1 > this.manager.playlist.size()-1) {
            this.manager.setIndex(-1);
        }
        this.manager.setIndex(this.manager.index+1);
        Song song = null;
        // An empty playlist still leaves index at 0 before null is returned.
        if (this.manager.playlist.size() == 0) {
            return null;
        }
        ArrayList songs = this.manager.playlist;
        // 跳过与当前播放曲目相同的曲目
        while (this.manager.currentSong != null && ((Song)songs.get(this.manager.index)).id == this.manager.currentSong.id) {
            if (this.manager.index + 1 < this.manager.playlist.size()) {
                this.manager.setIndex(this.manager.index + 1);
            } else {
                break;
            }
        }
        song = (Song)songs.get(this.manager.index);
        return song;
    }

    private PlaylistManager manager;
}
