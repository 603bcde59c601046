/*
 * Records audio into a uniquely named MP3 in an app cache subfolder and reports elapsed whole
 * seconds to a listener on the main thread. resolveRecord builds the path, then starts the
 * recorder and a one-second RxJava interval. resolveStopRecord refuses to finish before ten ticks;
 * otherwise it stops the recorder and disposes the interval. release stops everything regardless
 * of elapsed time. The timer field and recordTime are shared by these methods, and every tick
 * calls the listener without a null check, so the listener has to be set before resolveRecord.
 */
package com.telvero.buding.utils;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.czt.mp3recorder.MP3Recorder;
import com.telvero.buding.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RecordUtil {

    private String filePath;
    private MP3Recorder mRecorder;
    private boolean isRecord = false, isComplete = false;
    private long recordTime;
    private Disposable timer;

    private OnRecordStateListener onRecordStateListener;

    public void setOnRecordStateListener(OnRecordStateListener onRecordStateListener) {
        this.onRecordStateListener = onRecordStateListener;
    }

    public String getFilePath() {
        return filePath;
    }

    public void resolveRecord(BaseActivity activity) {
        filePath = PathUtils.getInternalAppCachePath() + "/audioWave/";
        File file = new File(filePath);
        if (!file.exists() && !file.mkdirs()) {//先创建文件夹
            BaseActivity.showToast("创建文件失败");
            return;
        }
        // Reached only when the folder exists; a random UUID gives each recording its own file.
        filePath = filePath + UUID.randomUUID().toString() + ".mp3";
        mRecorder = new MP3Recorder(new File(filePath));
        try {
            mRecorder.start();
            isRecord = true;
            isComplete = false;
            startTime();
        } catch (IOException e) {
            BaseActivity.showToast("录音出现异常");
        }
    }

    private void startTime() {
        // The first tick fires immediately with 0, so recordTime equals whole seconds elapsed,
        // e.g. 10 after ten seconds.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    recordTime = aLong;
                    onRecordStateListener.recordTime(aLong);
                });
    }

    public boolean resolveStopRecord() {
        // Because ticks start at 0, a stop after 9.5 seconds sees 9 and is refused, leaving both
        // the recording and the timer running.
        if (recordTime < 10) {
            ToastUtils.showLong("录音不能低于10秒");
            return false;
        }
        if (mRecorder != null && mRecorder.isRecording()) {
            mRecorder.setPause(false);
            mRecorder.stop();
        }
        isRecord = false;
        isComplete = true;
        timerDispose();
        return true;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void timerDispose() {
        if (timer != null && !timer.isDisposed()) {
            recordTime = 0;
            timer.dispose();
            timer = null;
        }
    }

    public void release() {
        if (mRecorder != null)
            mRecorder.stop();
        mRecorder = null;
        isComplete = false;
        isRecord = false;
        timerDispose();
    }

    public interface OnRecordStateListener {
        void recordTime(long time);
    }
}
