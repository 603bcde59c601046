/*
 * Controls music mixing in a room from a panel of buttons and two seek bars, keeping all playback
 * state in the RtcEngineUtils singleton: track list, position, current track, play mode, playing
 * flag and the two volume values. setMusicModel loads that state, syncs the bars and mode label
 * and calls preloadAudio, which restarts mixing for the current track unless isFirstEnterRoom is
 * false, and refreshes the icon and title. Clicks pass a static 700 ms gate, then move the
 * position, cycle the mode, pause or resume, or open the library; playCompleted picks the next
 * track by mode. Volume changes go to the engine and are announced as MusicLibraryEvent on
 * EventBus.
 */
package com.telvero.buding.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.telvero.buding.R;
import com.telvero.buding.event.MusicLibraryEvent;
import com.telvero.buding.model.MusicModel;
import com.telvero.buding.ui.room.RtcEngineUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MusicPlayView extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_music_name)
    TextView tvMusicName;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_play_way)
    TextView tvPlayWay;
    @BindView(R.id.sb_music_volume)
    SeekBar sbMusicVolume;
    @BindView(R.id.tv_music_volume)
    TextView tvMusicVolume;
    @BindView(R.id.sb_music_m)
    SeekBar sbMusicM;
    @BindView(R.id.tv_music_m)
    TextView tvMusicM;

    public MusicPlayView(Context context) {
        this(context, null);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public MusicPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 初始化自定义组合控件
     */
    private void init() {
        inflate(getContext(), R.layout.layout_music_play_view, this);
        ButterKnife.bind(this);
        tvMusicName.setSelected(true);
        sbMusicVolume.setOnSeekBarChangeListener(this);
        sbMusicM.setOnSeekBarChangeListener(this);
        // Being clickable makes the panel consume touches on its empty areas instead of letting
        // them reach views behind it.
        setClickable(true);
    }

    /**
     * Static, so the gate is shared by every MusicPlayView in the process.
     */
    private static long lastClickTime;

    /**
     * Returns true, with a toast, when less than 700 ms have passed since the last accepted click;
     * only accepted clicks move lastClickTime. Example: accepted at 1000, a click at 1500 is
     * refused (500 ms), and one at 1750 passes because it is measured from 1000. The first click
     * passes since lastClickTime starts at 0.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long times = time - lastClickTime;
        if (times >= 700) {
            lastClickTime = time;
            return false;
        }
        ToastUtils.showLong("操作太快了，放慢一点点吧~");
        return true;
    }

    @OnClick({R.id.tv_music_list, R.id.iv_up, R.id.iv_next, R.id.tv_play_way, R.id.iv_play})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        // Any exception from a branch is caught and ignored, so a failure ends that click with
        // whatever shared state was already changed.
        try {
            switch (view.getId()) {
                case R.id.iv_up:
                    // Mode 4 asks getRandom for a new position based on the current one; other
                    // modes step back with wrap-around, e.g. position 0 in a list of 5 goes to 4.
                    if (RtcEngineUtils.getInstance().playWay == 4) {
                        RtcEngineUtils.getInstance().position = RtcEngineUtils.getInstance().getRandom(RtcEngineUtils.getInstance().position);
                    } else {
                        if (RtcEngineUtils.getInstance().position == 0) {
                            RtcEngineUtils.getInstance().position = RtcEngineUtils.getInstance().musicModels.size() - 1;
                        } else {
                            RtcEngineUtils.getInstance().position -= 1;
                        }
                    }
                    // The track at the new position becomes current and preloadAudio restarts
                    // mixing with it.
                    RtcEngineUtils.getInstance().musicModel = RtcEngineUtils.getInstance().musicModels.get(RtcEngineUtils.getInstance().position);
                    preloadAudio();
                    break;
                case R.id.iv_next:
                    if (RtcEngineUtils.getInstance().playWay == 4) {
                        RtcEngineUtils.getInstance().position = RtcEngineUtils.getInstance().getRandom(RtcEngineUtils.getInstance().position);
                    } else {
                        // Stepping past the last index wraps to 0, e.g. 4 in a list of 5.
                        if (RtcEngineUtils.getInstance().position == RtcEngineUtils.getInstance().musicModels.size() - 1) {
                            RtcEngineUtils.getInstance().position = 0;
                        } else {
                            RtcEngineUtils.getInstance().position += 1;
                        }
                    }
                    RtcEngineUtils.getInstance().musicModel = RtcEngineUtils.getInstance().musicModels.get(RtcEngineUtils.getInstance().position);
                    preloadAudio();
                    break;
                case R.id.tv_play_way:
                    // Cycles 1 → 2 → 3 → 4 → 1 with matching icon and label; the current track
                    // keeps playing and the new mode applies at the next completion or skip.
                    switch (RtcEngineUtils.getInstance().playWay) {
                        case 1:
                            RtcEngineUtils.getInstance().playWay = 2;
                            tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_2, 0, 0, 0);
                            tvPlayWay.setText("顺序播放");
                            break;
                        case 2:
                            RtcEngineUtils.getInstance().playWay = 3;
                            tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_3, 0, 0, 0);
                            tvPlayWay.setText("单曲循环");
                            break;
                        case 3:
                            RtcEngineUtils.getInstance().playWay = 4;
                            tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_4, 0, 0, 0);
                            tvPlayWay.setText("随机播放");
                            break;
                        case 4:
                            RtcEngineUtils.getInstance().playWay = 1;
                            tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_1, 0, 0, 0);
                            tvPlayWay.setText("列表循环");
                            break;
                    }
                    break;
                case R.id.iv_play:
                    // Toggles on the shared isPlay flag, swapping the icon between play and pause.
                    if (RtcEngineUtils.getInstance().isPlay) {
                        RtcEngineUtils.getInstance().pauseAudioMixing();
                        RtcEngineUtils.getInstance().isPlay = false;
                        ivPlay.setImageResource(R.mipmap.ic_music_play);
                    } else {
                        // In mode 2 on the last track, after playCompleted has stopped the mix
                        // rather than pausing it, the track is started again from its URL
                        // instead of resumed.
                        if (RtcEngineUtils.getInstance().playWay == 2 && isSequentialEnd
                                && RtcEngineUtils.getInstance().position == RtcEngineUtils.getInstance().musicModels.size() - 1) {
                            RtcEngineUtils.getInstance().startAudioMixing(RtcEngineUtils.getInstance().musicModel.getUrl(), false, false, 1, 0);
                            // Cleared so later taps resume the restarted track instead of starting
                            // it over.
                            isSequentialEnd = false;
                        } else {
                            RtcEngineUtils.getInstance().resumeAudioMixing();
                        }
                        RtcEngineUtils.getInstance().isPlay = true;
                        ivPlay.setImageResource(R.mipmap.ic_music_pause);
                    }
                    break;
                case R.id.tv_music_list:
                    // Opens the library screen with the current track's id, then hides this panel
                    // and posts event code 10.
                    ARouter.getInstance().build("/basics/path/room_music_library_path")
                            .withInt("music_id", RtcEngineUtils.getInstance().musicModel.getId())
                            .navigation(getContext(), new LoginNavigationCallbackImpl());
                    setVisibility(GONE);
                    EventBus.getDefault().post(new MusicLibraryEvent(10));
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows the icon and label for the stored mode without changing it; a value outside 1..4
     * leaves the label as it was.
     */
    private void setPlayWay() {
        switch (RtcEngineUtils.getInstance().playWay) {
            case 1:
                tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_1, 0, 0, 0);
                tvPlayWay.setText("列表循环");
                break;
            case 2:
                tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_2, 0, 0, 0);
                tvPlayWay.setText("顺序播放");
                break;
            case 3:
                tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_3, 0, 0, 0);
                tvPlayWay.setText("单曲循环");
                break;
            case 4:
                tvPlayWay.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_music_play_way_4, 0, 0, 0);
                tvPlayWay.setText("随机播放");
                break;
        }
    }

    /**
     * Set from setMusicModel; while false, the next preloadAudio only refreshes the UI without
     * restarting mixing, and preloadAudio then sets it true so later calls restart until
     * setMusicModel clears it again.
     */
    private boolean isFirstEnterRoom;

    /**
     * True after playCompleted has stopped the mix at the end of the list in mode 2.
     */
    private boolean isSequentialEnd;

    /**
     * Only when isFirstEnterRoom is set, stops mixing, starts it from musicModel's URL and posts
     * event 2 with that model; in every case it marks the track as playing and shows the pause
     * icon and the track name.
     */
    private void preloadAudio() {
        if (isFirstEnterRoom) {
            RtcEngineUtils.getInstance().stopAudioMixing();
            RtcEngineUtils.getInstance().startAudioMixing(RtcEngineUtils.getInstance().musicModel.getUrl(), false, false, 1, 0);
            EventBus.getDefault().post(new MusicLibraryEvent(2, RtcEngineUtils.getInstance().musicModel));
        }
        isFirstEnterRoom = true;
        // A new track is now current, so a later play tap must resume rather than replay from the
        // end of a finished list.
        isSequentialEnd = false;
        RtcEngineUtils.getInstance().isPlay = true;
        ivPlay.setImageResource(R.mipmap.ic_music_pause);
        tvMusicName.setText(RtcEngineUtils.getInstance().musicModel.getName());
        tvMusicName.setSelected(true);
    }

    /**
     * With isFirstEnterRoom the given list and position replace the shared ones; with restart the
     * track at position in the given list becomes current and mixing is stopped and started again.
     * Then the bars and labels are filled from the shared volumes and preloadAudio runs.
     */
    public void setMusicModel(List<MusicModel> musicModels, int position, boolean isFirstEnterRoom, boolean restart) {
        this.isFirstEnterRoom = isFirstEnterRoom;
        if (isFirstEnterRoom) {
            RtcEngineUtils.getInstance().musicModels = musicModels;
            RtcEngineUtils.getInstance().position = position;
            RtcEngineUtils.getInstance().musicModel = musicModels.get(position);
        }
        if (restart) {
            RtcEngineUtils.getInstance().musicModel = musicModels.get(position);
            RtcEngineUtils.getInstance().stopAudioMixing();
            RtcEngineUtils.getInstance().startAudioMixing(RtcEngineUtils.getInstance().musicModel.getUrl(), false, false, 1, 0);
        }
        // setProgress can fire onProgressChanged; the first callback of each bar is skipped
        // through isFirst1 and isFirst2, so it reaches neither the engine nor EventBus.
        sbMusicVolume.setProgress(RtcEngineUtils.getInstance().musicVolume);
        tvMusicVolume.setText(String.valueOf(RtcEngineUtils.getInstance().musicVolume));
        sbMusicM.setProgress(RtcEngineUtils.getInstance().musicM);
        // The label shows half the stored value, e.g. 100 is shown as 50.
        tvMusicM.setText(String.valueOf(RtcEngineUtils.getInstance().musicM / 2));
        setPlayWay();
        preloadAudio();
    }

    /**
     * Points the shared position at the track whose id equals musicId and replaces the list; the
     * last match wins, no match keeps the old position, and the current track and playback are
     * left as they are.
     */
    public void setMusicModelList(List<MusicModel> musicModels, int musicId) {
        for (int i = 0; i < musicModels.size(); i++) {
            if (musicId == musicModels.get(i).getId()) {
                RtcEngineUtils.getInstance().position = i;
            }
        }
        RtcEngineUtils.getInstance().musicModels = musicModels;
    }

    public MusicModel getMusicModel() {
        return RtcEngineUtils.getInstance().musicModel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_music_volume) {
            if (isFirst1) {
                isFirst1 = false;
                return;
            }
            RtcEngineUtils mRtcEngine = RtcEngineUtils.getInstance();
            // Progress goes to the engine unchanged as the mixing volume, then is stored and
            // announced with event code 3.
            mRtcEngine.adjustAudioMixingVolume(progress);
            tvMusicVolume.setText(String.valueOf(progress));
            RtcEngineUtils.getInstance().musicVolume = progress;
            EventBus.getDefault().post(new MusicLibraryEvent(3, null));
        } else {
            if (isFirst2) {
                isFirst2 = false;
                return;
            }
            RtcEngineUtils mRtcEngine = RtcEngineUtils.getInstance();
            // Progress sets the recording signal volume and is stored in musicM; the label shows
            // half of it and event code 4 is posted.
            mRtcEngine.adjustRecordingSignalVolume(progress);
            RtcEngineUtils.getInstance().musicM = progress;
            tvMusicM.setText(String.valueOf(progress / 2));
            EventBus.getDefault().post(new MusicLibraryEvent(4, null));
        }
    }

    /**
     * True until the first progress callback of sbMusicVolume and sbMusicM respectively, which is
     * ignored.
     */
    private boolean isFirst1 = true;
    private boolean isFirst2 = true;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Called after a track finishes. Mode 2 steps forward, or at the last index stops mixing,
     * shows the play icon, sets isSequentialEnd and returns; mode 1 steps forward with wrap to 0;
     * mode 4 picks a random position; mode 3 keeps the position, so the same track starts again.
     * Example: mode 1, list of 3, position 2 becomes 0.
     */
    public void playCompleted() {
        if (RtcEngineUtils.getInstance().playWay == 2) {
            if (RtcEngineUtils.getInstance().position == RtcEngineUtils.getInstance().musicModels.size() - 1) {
                RtcEngineUtils.getInstance().isPlay = false;
                ivPlay.setImageResource(R.mipmap.ic_music_play);
                ToastUtils.showShort("顺序播放完毕，没有下一首了哦~");
                RtcEngineUtils.getInstance().stopAudioMixing();
                isSequentialEnd = true;
                return;
            } else {
                RtcEngineUtils.getInstance().position += 1;
            }
        }
        if (RtcEngineUtils.getInstance().playWay == 1) {
            if (RtcEngineUtils.getInstance().position == RtcEngineUtils.getInstance().musicModels.size() - 1) {
                RtcEngineUtils.getInstance().position = 0;
            } else {
                RtcEngineUtils.getInstance().position += 1;
            }
        } else if (RtcEngineUtils.getInstance().playWay == 4) {
            RtcEngineUtils.getInstance().position = RtcEngineUtils.getInstance().getRandom(RtcEngineUtils.getInstance().position);
        }
        // Reached by every mode except the end of mode 2; preloadAudio restarts mixing only when
        // isFirstEnterRoom is set.
        RtcEngineUtils.getInstance().musicModel = RtcEngineUtils.getInstance().musicModels.get(RtcEngineUtils.getInstance().position);
        preloadAudio();
    }
}
