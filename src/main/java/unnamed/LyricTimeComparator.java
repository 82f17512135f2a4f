/*
 * Orders ScoredItem entries by ascending time; the constructor argument is not kept.
 */
package unnamed;

import java.util.Comparator;

/**
 * 根据歌词时间比较歌词对象大小的比较器
 */
public final class LyricTimeComparator implements Comparator {
    /**
     * 比较方法
     */
    public final int compare(Object lhs, Object rhs) {
        ScoredItem lhsLyric = (ScoredItem)lhs;
        ScoredItem rhsLyric = (ScoredItem)rhs;
        // For times 1500.0 and 1200.0 the result is 300, so the later entry sorts after.
        return (int)(lhsLyric.time - rhsLyric.time);
    }
    /**
     * 构造函数
     * @param task 上级歌词载入任务器
     */
    public LyricTimeComparator(LyricLoadTask task) {
    }
}
