package com.garnevex.tcw.mvp.ui.alivideo;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the video screens' work on a background thread, or on the main thread now or later.
 */
public class AlivcTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runInBackground(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }
}
