/*
 * Lets the user record a voice signature of up to 60 seconds, optionally over a local
 * accompaniment track, play it back, and save it to their profile. Taps on the microphone move a
 * RecordUtil through start, stop and playback. One MediaPlayer field is shared by accompaniment
 * and playback, so each path releases or replaces the previous player before creating its own. The
 * accompaniment arrives as a LocalMusicModel event after the picker screen is opened. Saving
 * uploads the recorded file, then sends its returned URL and duration to the profile update and
 * broadcasts a PersonalDataEvent.
 */
package com.telvero.buding.ui.dating;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.event.PersonalDataEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.BaseModel;
import com.telvero.buding.model.LocalMusicModel;
import com.telvero.buding.model.UploadModel;
import com.telvero.buding.model.VoiceTemperamentModel;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.RecordUtil;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.CircularProgressView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceSignatureActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.view_local_accompaniment_bg)
    View viewLocalAccompanimentBg;
    @BindView(R.id.tv_add_local_accompaniment)
    TextView tvAddLocalAccompaniment;
    @BindView(R.id.tv_voice_time)
    TextView tvVoiceTime;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.tv_again_recording)
    TextView tvAgainRecording;
    @BindView(R.id.group_accompaniment)
    Group groupAccompaniment;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sb_music_volume)
    SeekBar sbMusicVolume;
    @BindView(R.id.tv_music_volume)
    TextView tvMusicVolume;

    /**
     * Null until the first granted microphone tap and again after re-record; save treats null as
     * "no recording yet".
     */
    private RecordUtil recordUtil;
    /**
     * Seconds recorded, as reported by the record listener; capped at 60 and sent as voice_time on
     * save.
     */
    private long recordTime;
    private AudioManager mAudioManager;
    /**
     * MediaPlayer对象
     */
    private MediaPlayer mPlayer;
    /**
     * 当前选择的伴奏音乐
     */
    private LocalMusicModel musicModel;
    /**
     * Volume from 0 to 1 applied to each new player; it starts at 0.3 and follows the slider as
     * progress / 100, e.g. 45 becomes 0.45.
     */
    private float volume = 0.3f;

    /**
     * Set only after the profile update succeeds; until then the back key asks for confirmation
     * before leaving.
     */
    private boolean isSaveSuccess = false;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_voice_signature;
    }

    @Override
    protected void initToolbar() {
        StatusBarUtils.setTransparentForImageView(mActivity, null);
        titleBar.setBackgroundColor(Color.TRANSPARENT);
        titleBar.setTitle("编辑声音签名");
        titleBar.setTitleColor(ColorUtils.getColor(R.color.white));
        titleBar.setLeftIcon(R.mipmap.ic_white_back);
        titleBar.setRightTitle("保存");
        titleBar.setRightColor(ColorUtils.getColor(R.color.white));
        titleBar.setLineVisible(false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View titleBar) {
                finish();
            }

            @Override
            public void onRightClick(View titleBar) {
                // Save is refused before any recording exists or while a recording is still running.
                if (recordUtil == null) {
                    showToast("请先录音");
                    return;
                }
                if (recordUtil.isRecord()) {
                    showToast("录音正在进行中,请先停止录音");
                    return;
                }
                save();
            }
        });

        // Pushes the title bar down by the status bar height, because the status bar is made
        // transparent above and would otherwise overlap it.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) titleBar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        titleBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        sbMusicVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider value is stored and applied only while a player exists, so a change
                // made with no player leaves the next player at the previous volume; the label
                // updates either way.
                if (mPlayer != null) {
                    volume = progress / 100f;
                    mPlayer.setVolume(volume, volume);
                }
                tvMusicVolume.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Loads the prompt text shown in tvContent; the refresh button repeats this request.
        getAppraisalWords();
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @OnClick({R.id.tv_refresh, R.id.view_local_accompaniment_bg, R.id.iv_voice, R.id.iv_play, R.id.tv_again_recording})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                getAppraisalWords();
                break;
            case R.id.view_local_accompaniment_bg:
                // Opens the accompaniment picker with the currently shown track name; a chosen
                // track is handled in onLocalMusicMessage.
                ARouter.getInstance()
                        .build("/basics/path/add_local_accompaniment_path")
                        .withString("music_name", tvAddLocalAccompaniment.getText().toString())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_again_recording:
                // Discards the current recording and resets the timer, icon and progress ring, so
                // the next microphone tap creates a fresh RecordUtil.
                recordUtil.release();
                recordUtil = null;
                tvAgainRecording.setVisibility(View.INVISIBLE);
                tvVoiceTime.setText(R.string.string_0000);
                ivVoice.setImageResource(R.mipmap.ic_microphone_1);
                progressView.setProgress(0);
                if (mPlayer != null) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                    ivPlay.setImageResource(R.mipmap.ic_white_play);
                }
                // Reloads the accompaniment from its start, prepared but paused, because the
                // player was just released above.
                if (musicModel != null) {
                    playMusic(musicModel.getPath(), false);
                }
                break;
            case R.id.iv_play:
                // Toggles whichever player is held; nothing happens when none exists, e.g. after a
                // track has finished and its completion handler released it.
                if (mPlayer != null) {
                    if (mPlayer.isPlaying()) {
                        mPlayer.pause();
                        ivPlay.setImageResource(R.mipmap.ic_white_play);
                    } else {
                        mPlayer.start();
                        ivPlay.setImageResource(R.mipmap.ic_white_pause);
                    }
                }
                break;
            case R.id.iv_voice:
                // Microphone and storage access are requested on every tap, and the recording
                // state is touched only once they are granted.
                PermissionUtils.permission("MICROPHONE", "STORAGE").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        try {
                            if (recordUtil == null) {
                                recordUtil = new RecordUtil();
                            }
                            // The listener is set again on each tap, replacing the previous one.
                            // Each tick maps duration onto the ring as a percentage of 60 seconds,
                            // e.g. 30 gives 50, and 7 shows as 00:07.
                            recordUtil.setOnRecordStateListener(duration -> {
                                recordTime = duration;
                                if (duration <= 60) {
                                    progressView.setProgress((int) (duration * 100 / 60), 500);
                                    tvVoiceTime.setText(String.format(Locale.CHINA, "00:%s", duration < 10 ? "0" + duration : duration));
                                } else {
                                    showToast("最多录音60秒");
                                    recordTime = 60;
                                    tvVoiceTime.setText(R.string.string_0060);
                                    recordUtil.resolveStopRecord();
                                    progressView.setProgress(100);
                                    ivVoice.setImageResource(R.mipmap.ic_microphone_start_1);
                                    tvAgainRecording.setVisibility(View.VISIBLE);
                                }
                            });
                            // Three states: a recording in progress is stopped, a finished
                            // recording is played back, and anything else starts a new recording.
                            if (recordUtil.isRecord() && !recordUtil.isComplete()) {
                                if (recordUtil.resolveStopRecord()) {
                                    ivVoice.setImageResource(R.mipmap.ic_microphone_start_1);
                                    tvAgainRecording.setVisibility(View.VISIBLE);
                                    // Rewinds the accompaniment to 0 so the next recording or
                                    // playback starts it from the beginning.
                                    if (mPlayer != null) {
                                        if (mPlayer.isPlaying()) {
                                            mPlayer.pause();
                                        }
                                        mPlayer.seekTo(0);
                                        ivPlay.setImageResource(R.mipmap.ic_white_play);
                                    }
                                }
                            } else if (!recordUtil.isRecord() && recordUtil.isComplete()) {
                                showToast("正在播放录音...");
                                // The recording replaces whichever player is held, since only one
                                // MediaPlayer field exists, and it plays at the same stored volume
                                // as the accompaniment.
                                if (mPlayer != null) {
                                    mPlayer.release();
                                    mPlayer = null;
                                }
                                playMusic(recordUtil.getFilePath(), true);
                            } else {
                                recordUtil.resolveRecord(VoiceSignatureActivity.this);
                                ivVoice.setImageResource(R.mipmap.ic_microphone_stop_1);
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onDenied() {
                        showToast("您拒绝了权限，无法录音");
                    }
                }).request();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread when an accompaniment is picked. It warns when the music stream is
     * muted, shows the accompaniment controls, and releases any previous player before loading the
     * track paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalMusicMessage(LocalMusicModel music) {
        musicModel = music;
        if (mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            showToast("当前音量过小,可能听不见伴奏");
        }
        groupAccompaniment.setVisibility(View.VISIBLE);
        tvAddLocalAccompaniment.setText(music.getName());
        viewLocalAccompanimentBg.setBackgroundResource(R.drawable.border_40_000000);
        ivPlay.setImageResource(R.mipmap.ic_white_play);
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        playMusic(music.getPath(), false);
    }

    /**
     * Creates a new player into mPlayer and prepares it synchronously. With isRecord true it
     * starts at once and shows the stop icon; otherwise it stays paused until the play button is
     * tapped. A missing or unreadable file ends in a toast naming either the recording or the
     * accompaniment.
     */
    private void playMusic(String filePath, boolean isRecord) {
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(filePath);
            // On completion the player releases itself and clears mPlayer, and a finished playback
            // of the recording restores the start icon.
            mPlayer.setOnCompletionListener(mp -> {
                if (isRecord && ivVoice != null) {
                    ivVoice.setImageResource(R.mipmap.ic_microphone_start_1);
                }
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = null;
            });
            mPlayer.setVolume(volume, volume);
            mPlayer.prepare();
            if (isRecord) {
                mPlayer.start();
                ivVoice.setImageResource(R.mipmap.ic_microphone_stop_1);
            }
        } catch (IOException ignored) {
            showToast(String.format(Locale.CHINA, "%s文件不存在或者已损坏", isRecord ? "录音" : "伴奏"));
        }
    }

    /**
     * Before a successful save, leaving asks for confirmation; after it, updateUserInfo calls this
     * to close without the dialog.
     */
    @Override
    public void onBackPressed() {
        if (!isSaveSuccess) {
            showTipDialog("确定要退出声音录制吗?退出后当前录制声音不会被保存哦~", "确定", () -> {
                super.onBackPressed();
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * First step of saving: uploads the recorded file under the audio path with the stored user
     * token. Only a 200 response continues to updateUserInfo.
     */
    private void save() {
        showLoading("正在上传录音...");
        //上传录音文件
        ViseHttp.UPLOAD("system/upload", V2TIMManager.getInstance().getServerTime(), MyApplication.isTest)
                .addParam("path", "audio")
                .addParam("token", SPUtils.getInstance("user").getString("token"))
                .addImageFile("file", new File(recordUtil.getFilePath()))
                .request(new ACallback<BaseModel<UploadModel>>() {
                    @Override
                    public void onSuccess(BaseModel<UploadModel> model) {
                        hideLoading();
                        if (model != null && model.getCode() == 200) {
                            updateUserInfo(model.getData().getUrl());
                        } else {
                            showToast("录音文件上传失败，请重试");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        showToast("录音文件上传失败，请重试");
                        hideLoading();
                    }
                });
    }


    /**
     * Second step of saving: stores the uploaded URL and the duration in the profile; failures are
     * only logged, so the screen stays open.
     */
    private void updateUserInfo(String url) {
        ViseHttp.BASE(new ApiPostRequest(this, "user/update_user_info")
                .addParam("voice_sign", url)
                .addParam("voice_time", String.valueOf(recordTime))
        ).request(new ACallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showToast("保存成功");
                // Must be set before onBackPressed below, or the exit confirmation would appear
                // after a successful save.
                isSaveSuccess = true;
                EventBus.getDefault().post(new PersonalDataEvent(3, url, recordTime));
                onBackPressed();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LogUtils.d(errMsg);
            }
        });
    }

    private void getAppraisalWords() {
        ViseHttp.BASE(new ApiPostRequest(this, "appraisal/words", "加载中..."))
                .request(new ACallback<VoiceTemperamentModel>() {
                    @Override
                    public void onSuccess(VoiceTemperamentModel model) {
                        tvContent.setText(model.getContent());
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

        // Releases the recorder and any player when the screen is destroyed, whatever state they
        // are in.
        if (recordUtil != null) {
            recordUtil.release();
        }
        recordUtil = null;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
        }
        mPlayer = null;
    }
}
