/*
 * Holds tasks keyed by task object with a tag string, and lets a Validator decide whether a newly
 * registered task runs at once. Tasks left waiting are later run or dropped in bulk by tag through
 * executeByTag and cancelByTag. Running or cancelling a task always removes it from the map. A
 * validator must be set before any executeIfPermitted call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 任务管理器
 * 以词条登记待执行的任务
 * 由校验器决定登记的任务是否可以立即执行
 * 执行(execute)或取消(cancel)后都会从队列中移除该任务
 *           仅移除则不会取消或执行
 */
public final class TaskManager {
    /**
     * 设置任务许可校验器
     * @param taskValidator 校验器
     */
    public final void setValidator(Validator taskValidator) {
        validator = taskValidator;
    }
    /**
     * 在队列中登记一个任务
     * @param task 任务对象
     * @param tag 任务词条
     */
    public final void register(PlayerControls task, String tag) {
        // Registering the same task again replaces its tag rather than adding a second entry.
        tasks.put(task, tag);
    }
    /**
     * 从队列中删除一个任务
     * @param task 任务对象
     */
    private void remove(PlayerControls task) {
        tasks.remove(task);
    }
    /**
     * 校验器允许时执行该任务
     * @param task 任务对象
     */
    public final void executeIfPermitted(PlayerControls task) {
        // The validator sees the tag stored at registration; an unregistered task gives it null.
        if (validator.validate(task, (String)tasks.get(task))) {
            execute(task);
        }
    }
    /**
     * 执行指定词条的任务
     * @param tag 任务词条
     */
    public final void executeByTag(String tag) {
        try {
            // 遍历键的副本 执行时会从队列中移除任务
            Iterator iterator = new ArrayList(this.tasks.keySet()).iterator();
            while (iterator.hasNext()) {
                PlayerControls task = (PlayerControls)iterator.next();
                // Waiting tasks run here without the validator; if one throws, the catch ends the
                // loop and later tasks with the tag stay queued.
                if (((String)this.tasks.get(task)).equals(tag)) {
                    execute(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 取消执行指定词条的任务
     * @param tag 任务词条
     */
    public final void cancelByTag(String tag) {
        try {
            // 遍历键的副本 取消时会从队列中移除任务
            Iterator iterator = new ArrayList(tasks.keySet()).iterator();
            while (iterator.hasNext()) {
                PlayerControls task = (PlayerControls)iterator.next();
                if (((String)tasks.get(task)).equals(tag)) {
                    cancel(task);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 执行任务
     * @param task 任务对象
     */
    private void execute(PlayerControls task) {
        task.execute();
        // Removal follows the hand-off, so a later executeByTag never starts the same task twice.
        remove(task);
    }
    /**
     * 取消执行任务
     * @param task 任务对象
     */
    public final void cancel(PlayerControls task) {
        task.cancel();
        remove(task);
    }
    /**
     * 构造函数
     */
    private TaskManager() {
        if (instance != null) {
            throw new IllegalStateException("Already inited");
        }
        tasks = new HashMap();
    }
    /**
     * 获取任务管理器的唯一单例对象
     * @return 任务管理器
     */
    public static TaskManager getInstance() {
        return instance;
    }

    private Validator validator;
    private static final TaskManager instance = new TaskManager();
    /**
     * 类成员
     * 任务哈希表
     * <Object 任务对象, String 执行词条>
     */
    private HashMap tasks;
}
