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
        this.queue = manager;
    }
    /**
     * 播放队列取下一首的方法
     * @return 下一首歌曲或null
     */
    public final Song next() {
        if(this.queue.index + 1 > this.queue.playlist.size()-1) {
            this.queue.setIndex(-1);
        }
        this.queue.setIndex(this.queue.index+1);
        Song song = null;
        if (this.queue.playlist.size() == 0) {
            return null;
        }
        ArrayList songs = this.queue.playlist;
        // 跳过与当前播放曲目相同的曲目
        while (this.queue.currentSong != null && ((Song)songs.get(this.queue.index)).id == this.queue.currentSong.id) {
            if (this.queue.index + 1 < this.queue.playlist.size()) {
                this.queue.setIndex(this.queue.index + 1);
            } else {
                break;
            }
        }
        song = (Song)songs.get(this.queue.index);
        return song;
    }

    private PlaylistManager queue;
}
