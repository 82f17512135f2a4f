/*
 * Base listener handed the new WorkerState on a call-state change; the default does nothing.
 */
package unnamed;

public class WorkerStateCallback {
    public void onCallStateChanged(WorkerState callState) {
    }
}
