package com.telvero.buding.host;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The phone's clock for RxJava's timed work: Observable.interval/timer on the computation
 * scheduler (the recording timers, countdowns) run on the main looper at app time, so that
 * phone.waitMs(ms) lets them tick as the seconds pass on a phone.
 */
public final class AppTime extends Scheduler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppTime() {
    }

    /** From now on the computation scheduler follows app time. */
    public static void install() {
        AppTime time = new AppTime();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    private static long uptime() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public long now(TimeUnit unit) {
        return unit.convert(uptime(), TimeUnit.MILLISECONDS);
    }

    @Override
    public Worker createWorker() {
        return new Worker() {
            private final Object token = new Object();
            private volatile boolean disposed;

            @Override
            public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                if (disposed) return Disposables.disposed();
                Runnable task = () -> {
                    if (!disposed) run.run();
                };
                handler.postAtTime(task, token, uptime() + unit.toMillis(Math.max(0, delay)));
                return Disposables.fromRunnable(() -> handler.removeCallbacks(task, token));
            }

            @Override
            public long now(TimeUnit unit) {
                return AppTime.this.now(unit);
            }

            @Override
            public void dispose() {
                disposed = true;
                handler.removeCallbacksAndMessages(token);
            }

            @Override
            public boolean isDisposed() {
                return disposed;
            }
        };
    }
}
