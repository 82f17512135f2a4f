/*
 * Lazily starts one background HandlerThread and keeps static handlers for it and for the main
 * looper, so callers can post Runnables to either thread. postToMain needs ensureStarted or
 * postToWorker to have run first, because mainHandler is only assigned there.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.GestureDetector;

public class WorkerHandler {
    public String label;
    public Class targetClass;
    public Bundle arguments;
    public GestureDetector gestureDetector;

    public static HandlerThread workerThread;

    public static Handler workerHandler;
    public static Handler mainHandler;

    public static void postToWorker(Runnable task) {
        ensureStarted();
        // If the worker thread has quit, the task is dropped without notice.
        if (workerThread.isAlive()) {
            workerHandler.post(task);
        }
    }

    public static void postToMain(Runnable action) {
        mainHandler.post(action);
    }

    public static void ensureStarted() {
        if (workerThread == null) {
            workerThread = new HandlerThread("Worker");
            workerThread.start();

            mainHandler = new Handler(Looper.getMainLooper());
            workerHandler = new Handler(workerThread.getLooper());
        }
    }
}
