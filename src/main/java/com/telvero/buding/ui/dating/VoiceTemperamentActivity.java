/*
 * Drives a timed recording screen: it loads a prompt text from appraisal/words, and the mic icon
 * starts and stops a one-second timer that fills a circular progress view and an "00:ss" label.
 * After a stop, re-record and complete buttons appear. The state lives in isRecord, isComplete,
 * recordTime and the timer Disposable: idle (both flags false), recording (isRecord true) and done
 * (isComplete true), and again() returns the screen to idle. Completing resets the screen, posts
 * appraisal/sound_user, broadcasts a PersonalDataEvent and shows the result in a popup.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.dialog.VoiceTemperamentDialog;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.VoiceTemperamentModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.view.CircularProgressView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class VoiceTemperamentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.tv_again_recording)
    TextView tvAgainRecording;
    @BindView(R.id.tv_complete_recording)
    TextView tvCompleteRecording;
    /**
     * Holds the last tick emitted by the interval, which is the whole seconds since start.
     * timerDispose zeroes it only when it disposes a live timer.
     */
    private long recordTime;// 记录音频时长
    /**
     * The subscription of the running interval, or null when no timer runs. Only timerDispose
     * clears it.
     */
    private Disposable timer;
    private boolean isRecord = false;// 是否开始录音
    private boolean isComplete = false;// 是否录音完成

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_voice_temperament;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("声音气质鉴定");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        getAppraisalWords();
    }

    /**
     * One handler for the four clickable views, dispatched by view id.
     */
    @OnClick({R.id.iv_refresh, R.id.iv_voice, R.id.tv_again_recording, R.id.tv_complete_recording})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh:
                getAppraisalWords();
                break;
            case R.id.iv_voice:
                // Done state (isRecord false, isComplete true) matches neither branch, so mic taps
                // are ignored until again() resets the flags.
                if (isRecord && !isComplete) {// 已经开始录音，和录音未完成
                    // A stop is accepted only once tick 5 has arrived, about five seconds after
                    // start. At tick 4 a toast is shown and recording continues.
                    if (recordTime < 5) {
                        showToast("录音不能低于5秒");
                        return;
                    }
                    isRecord = false;
                    isComplete = true;
                    // The timer stops before the done controls appear, so no later tick overwrites
                    // the label or progress. This also zeroes recordTime.
                    timerDispose();
                    ivVoice.setImageResource(R.mipmap.ic_release_dynamic_m);
                    tvAgainRecording.setVisibility(View.VISIBLE);
                    tvCompleteRecording.setVisibility(View.VISIBLE);
                } else if (!isRecord && !isComplete) {// 未开始录音，和未完成录音
                    isRecord = true;
                    isComplete = false;
                    // Interval's first tick fires immediately, so the label and progress reset to
                    // zero at once.
                    startTime();
                    ivVoice.setImageResource(R.mipmap.ic_release_dynamic_stop);
                }
                break;
            case R.id.tv_again_recording:
                again();
                break;
            case R.id.tv_complete_recording:
                // again() runs before the request, so the screen is back at idle while the result
                // loads.
                again();
                getAppraisalSoundUser();
                break;
            default:
                break;
        }
    }

    /**
     * Clears both flags, stops any timer, hides the two buttons and resets the label, icon and
     * progress to zero.
     */
    private void again() {
        isComplete = false;
        isRecord = false;
        timerDispose();
        tvAgainRecording.setVisibility(View.GONE);
        tvCompleteRecording.setVisibility(View.GONE);
        tvVoiceTime.setText(R.string.string_0000);
        ivVoice.setImageResource(R.mipmap.ic_release_dynamic_m);
        progressView.setProgress(0);
    }

    private void startTime() {
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2, 3 and so on each second.
        // observeOn(mainThread) lets the subscriber update views directly.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    recordTime = aLong;
                    // Ticks 0 to 60 set progress to aLong*100/60 with integer division, so 30
                    // gives 50 and 45 gives 75. The label is zero-padded below 10, so 7 gives
                    // "00:07" and 42 gives "00:42".
                    if (aLong <= 60) {
                        progressView.setProgress((int) (aLong * 100 / 60), 500);
                        tvVoiceTime.setText(String.format(Locale.CHINA, "00:%s", aLong < 10 ? "0" + aLong : aLong));
                    } else {
                        showToast("最多录音60秒");
                        tvVoiceTime.setText(R.string.string_0060);
                        isRecord = false;
                        isComplete = true;
                        timerDispose();
                        ivVoice.setImageResource(R.mipmap.ic_release_dynamic_m);
                        tvAgainRecording.setVisibility(View.VISIBLE);
                        tvCompleteRecording.setVisibility(View.VISIBLE);
                        progressView.setProgress(100);
                    }
                });
    }

    /**
     * Acts only on a live timer. Nulling timer makes repeated calls no-ops, so again(), the stop
     * paths and onDestroy can all call it freely.
     */
    public void timerDispose() {
        if (timer != null && !timer.isDisposed()) {
            recordTime = 0;
            timer.dispose();
            timer = null;
        }
    }

    /**
     * 声音气质鉴定文字
     */
    private void getAppraisalWords() {
        // Posts with a loading message and shows the returned content in tvContent. It runs at
        // startup and from the refresh icon. Failures are only logged, so the previous text stays.
        ViseHttp.BASE(new ApiPostRequest(this, "appraisal/words", "加载中..."))
                .request(new ACallback<VoiceTemperamentModel>() {
                    @Override
                    public void onSuccess(VoiceTemperamentModel data) {
                        tvContent.setText(data.getContent());
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * 声音气质鉴定
     */
    private void getAppraisalSoundUser() {
        ViseHttp.BASE(new ApiPostRequest(this, "appraisal/sound_user", "正在鉴定..."))
                .request(new ACallback<VoiceTemperamentModel>() {
                    @Override
                    public void onSuccess(VoiceTemperamentModel data) {
                        showToast("鉴定完成");
                        // Broadcasts the result on the default EventBus before the dialog opens.
                        // The first argument is the fixed value 5.
                        EventBus.getDefault().post(new PersonalDataEvent(5, data.getZ(), data.getSex()));
                        // Popup width is 320 dp converted to pixels. isDestroyOnDismiss(true)
                        // releases the dialog when it closes, so each result builds a fresh one.
                        new XPopup.Builder(mContext).isDestroyOnDismiss(true)
                                .popupWidth(SizeUtils.dp2px(320))
                                .asCustom(new VoiceTemperamentDialog(mContext, data))
                                .show();

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so its main-thread callbacks no longer touch this activity's views
        // after destruction.
        timerDispose();
    }
}
