/*
 * Parses raw lyric text on the worker thread into timed ScoredItem entries, stores them in the
 * load task's lines field, sorts them by time and posts the load task's result runnable to the
 * main thread. An offset tag shifts every later timestamp, and tags whose first part is all digits
 * become entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

/**
 * 歌词解析任务
 * 用于在非主线程解析歌词并投递结果Runnable
 */
final class LyricParseTask implements Runnable {
    /**
     * 上级歌词载入任务管理者
     */
    private LyricLoadTask task;
    /**
     * 歌词字符串
     */
    private final String lrc;
    /**
     * 构造函数
     * @param loadTask 上级歌词载入任务管理者
     * @param lyricString 歌词字符串
     */
    LyricParseTask(LyricLoadTask loadTask, String lyricString) {
        task = loadTask;
        lrc = lyricString;
    }
    /**
     * 开始执行
     * 解析歌词字符串并将歌词行对象装填在任务管理者的临时结果中
     * 解析完成后投递结果Runnable对象到主线程
     */
    public final void run() {
        double minutesInSeconds = 0.0;
        // 歌词时间偏移量
        double offsetMillis = 0.0;
        task.lines = new ArrayList();
        Matcher matcher = LyricLoadTask.lyricTagPattern.matcher(lrc);
        // 空行起始记录
        int unfilledStart = 0;
        while (matcher.find()) {
            // 一行解析失败只跳过该行
            try {
                String tagBody = matcher.group(1);
                String text = matcher.group(2);
                // For [01:23.45] with text Hi, tagParts[0] is "01" and passes the digits check;
                // substring(0, 2) gives 1 minute and substring(3) gives 23.45, so time is (60 +
                // 23.45) * 1000 = 83450 ms with no offset. The minute field is read as exactly two
                // characters.
                String[] tagParts = tagBody.split(":");
                if (tagParts[0].equals("offset")) {
                    // The offset affects only tags that follow it, since it is subtracted as each
                    // later time is computed.
                    offsetMillis = Double.parseDouble(tagParts[1]);
                }
                if (LyricLoadTask.timePattern.matcher(tagParts[0]).find()) {
                    minutesInSeconds = 60.0 * Double.parseDouble(tagBody.substring(0, 2));
                    double time = (minutesInSeconds + Double.parseDouble(tagBody.substring(3))) * 1000.0 - offsetMillis;
                    if (text.equals(" ")) {
                        text = "   ";
                    }
                    ScoredItem item = new ScoredItem();
                    item.time = time;
                    item.text = text;
                    task.lines.add(item);
                    if (!text.equals("")) {
                        // 以新加入的歌词行回填之前的空行
                        for (int i=task.lines.size()-2; i>=unfilledStart; i--) {
                            ScoredItem emptyItem = (ScoredItem)task.lines.get(i);
                            if (emptyItem.text.equals("")) {
                            	emptyItem.text = text;
                            }
                            if (emptyItem.time > time && emptyItem.text.equals(" ")) {
                                emptyItem.text = text;
                            }
                        }
                        // 暂时没有空行的歌词
                        unfilledStart = task.lines.size();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 排序
        Collections.sort(task.lines, new LyricTimeComparator(task));
        WorkerHandler.postToMain(task.resultRunnable);
    }
}
