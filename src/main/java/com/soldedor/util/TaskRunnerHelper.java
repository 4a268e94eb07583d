/*
 * Runs a callback's onStart and then its onComplete on the main thread, after a pass through one
 * shared background thread. run() hands a new MainThreadCallable to the shared BackgroundExecutor.
 * On the worker thread, call() posts onStart, and then runTask posts onComplete to the same
 * main-looper Handler, so onStart always runs first.
 */
package com.soldedor.util;

import android.os.Handler;
import android.os.Looper;

import com.soldedor.offlinedownload.DownloadLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskRunnerHelper {

    /**
     * Because this instance is shared and its executor is single-threaded, tasks from separate
     * run() calls run one at a time in submit order.
     */
    private static final BackgroundExecutor SHARED_EXECUTER = new BackgroundExecutor();

    public static void run(final TaskCallback callback) {
        BackgroundExecutor executer = SHARED_EXECUTER;
        MainThreadCallable mainThreadCallable = new MainThreadCallable();
        executer.execute(mainThreadCallable, callback);
    }

    public static class BackgroundExecutor {

        private final Executor executor = Executors.newSingleThreadExecutor();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Each BackgroundExecutor owns its own single-thread executor, and run() reuses one shared
         * instance for every call.
         */
        void execute(final MainThreadCallable task, TaskCallback callback) {
            executor.execute(() -> runTask(task, callback));
        }

        private void runTask(final MainThreadCallable task, TaskCallback callback) {
            try {
                // setup must come before call(), because call() posts through the handler it
                // stores.
                task.setup(callback, mainHandler);
                task.call();
                // Skipped if call() throws, since the catch then swallows the exception.
                mainHandler.post(callback::onComplete);
            } catch (Exception e) {
                // errors are ignored
            }
        }
    }

    public interface TaskCallback {
        void onStart();
        void onComplete();
    }

    static class MainThreadCallable implements Callable {

        TaskCallback callback;
        Handler handler;

        void setup(TaskCallback callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public Object call() {
            DownloadLogger.log("taskrunnerhelper callable call"," ******* CALLED *************");
            handler.post(this::notifyStart);
            return null;
        }

        private void notifyStart() {
            callback.onStart();
        }
    }
}
