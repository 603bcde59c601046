package com.telvero.buding.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.imsdk.v2.V2TIMManager;

import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;
import standin.Backend;

/**
 * The phone's clock for RxJava's timed work: Observable.interval/timer on the computation
 * scheduler (the recording timers, countdowns) run on the main looper at app time, so that
 * phone.waitMs(ms) lets them tick as the seconds pass on a phone. The user's wait (pass) moves the
 * servers' clocks on with app time.
 */
public final class AppTime extends Scheduler {

    /** Of a wait, the app time that real time passes alongside; beyond it the servers' clocks jump. */
    private static final long REAL_MS = 60_000;
    /** How far the servers' clocks run ahead of this machine's. */
    private static long ahead;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppTime() {
    }

    /** From now on the computation scheduler follows app time. */
    public static void install() {
        AppTime time = new AppTime();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
    }

    /**
     * The user waits ms, and the clocks of the stand-in backend and the IM server keep up with app
     * time, so what they time (a round of the all-server mora, a PK's or a red envelope's expiry)
     * comes due with the app's countdowns. For the first minute of it real time passes alongside,
     * for what the app times by this machine's clock (its anti-spam checks, a seat's countdown):
     * app time passes a second at a time (more where the servers' clocks ran on meanwhile), then
     * real time catches up. Beyond that the servers' clocks are moved on ten minutes at a time,
     * app time follows (the main looper runs what falls due meanwhile), and the servers' clocks stay
     * that far ahead of this machine's.
     */
    public static void pass(Phone phone, long ms) {
        long from = Backend.clock.millis();
        for (long done = 0; done < ms; ) {
            if (done < REAL_MS) {
                long step = Math.min(Math.max(1000, Backend.clock.millis() - from - done), ms - done);
                phone.waitMs(step);
                done += step;
                Touch.pause(from + done - Backend.clock.millis());
            } else {
                long step = Math.min(600_000, ms - done);
                done += step;
                serversAt(from + done);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
                phone.settle(0);
            }
        }
    }

    /** The servers' clocks show at least this time (epoch ms) from now on. */
    private static void serversAt(long millis) {
        long behind = millis - Backend.clock.millis();
        if (behind <= 0) return;
        ahead += behind;
        Clock moved = Clock.offset(Clock.systemDefaultZone(), Duration.ofMillis(ahead));
        Backend.clock = moved;
        V2TIMManager.serverClock = moved;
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
