/*
 * Watches phone call broadcasts and reduces them to two states, busy and idle, reported to a
 * WorkerStateCallback. The current state lives in a field that PhoneStateReceiver reads and
 * updates, so the listener hears only real changes. No broadcasts arrive until start registers the
 * receiver.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

/**
 * 播放电话状态监听者
 * 监听电话状态广播
 * 收到相应广播后回报给事件监听者
 * 用于在播放模块中
 * 搭配PhoneStateReceiver
 * 用于响应播放时的来电事件
 */
public final class PhoneStateMonitor {
    public Context context;
    WorkerStateCallback listener;
    public BroadcastReceiver receiver;

    /**
     * Starts as idle, so an idle broadcast before any call reports nothing.
     */
    WorkerState state = WorkerState.IDLE;
    /**
     * 构造函数
     * @param context 上下文
     * @param listener 状态改变时执行的回调
     */
    public PhoneStateMonitor(Context context, WorkerStateCallback listener) {
        receiver = new PhoneStateReceiver(this);
        this.context = context;
        this.listener = listener;
    }
    /**
     * 注册广播
     */
    public final void start() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
