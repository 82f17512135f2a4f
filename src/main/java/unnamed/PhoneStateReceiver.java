/*
 * Maps phone state broadcasts onto the monitor's busy or idle state and calls the listener only
 * when that state actually changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 播放电话状态监听广播接收器
 * 用于响应电话状态改变广播
 * 随后通过上级的PhoneStateMonitor对事件监听者做出响应
 */
final class PhoneStateReceiver extends BroadcastReceiver {
    /**
     * 构造函数
     * @param parentMonitor 上级的播放电话状态监听者
     */
    PhoneStateReceiver(PhoneStateMonitor parentMonitor) {
        monitor = parentMonitor;
    }
    /**
     * 对Context和Intent进行解析
     * 在响铃、通话或空闲状态发生改变时触发事件监听者的回调
     * @param context 上下文
     * @param intent 意图
     */
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Outgoing call broadcasts pass the monitor's filter but fail the action check below, so
        // they are ignored; state is read only inside that check.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (action.equalsIgnoreCase(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            // Ringing and off-hook both map to busy, so a call that rings and is then answered
            // reports busy once, and hanging up reports idle.
            if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                if (monitor.state != WorkerState.BUSY) {
                    monitor.state = WorkerState.BUSY;
                    monitor.listener.onCallStateChanged(monitor.state);
                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                if (monitor.state != WorkerState.BUSY) {
                    monitor.state = WorkerState.BUSY;
                    monitor.listener.onCallStateChanged(monitor.state);
                }
            } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // A repeated idle broadcast leaves the state unchanged and sends nothing.
                if (monitor.state != WorkerState.IDLE) {
                    monitor.state = WorkerState.IDLE;
                    monitor.listener.onCallStateChanged(monitor.state);
                }
            }
        }
    }

    private PhoneStateMonitor monitor;
}
