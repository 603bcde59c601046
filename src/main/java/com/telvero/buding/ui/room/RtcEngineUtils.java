package com.telvero.buding.ui.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.model.MusicModel;
import com.telvero.buding.model.RoomDetailModel;
import com.telvero.buding.utils.AppConstants;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Random;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Singleton around the voice engine: the room's channel, mic and speaker, and the room music
 * (audio mixing) with its playlist, which MusicPlayView reads and writes here. Every call is safe
 * without an engine or a channel.
 */
public class RtcEngineUtils {

    /**
     * A reported volume (0-255) from this level up shows the speaking animation.
     */
    private static final int SPEAKING_VOLUME = 10;

    private static volatile RtcEngineUtils rtcEngineUtils;

    public boolean isMicrophone;
    public boolean isSpeaker = true;
    public boolean isSpecialEffects = true;
    public boolean isPlay;
    /**
     * 1 list loop, 2 sequential, 3 single-track repeat, 4 random.
     */
    public int playWay = 1;
    public int position;
    /**
     * Mixing volume, 0-100.
     */
    public int musicVolume = 50;
    /**
     * Microphone (recording) volume; the music panel shows half of it.
     */
    public int musicM = 100;
    public List<MusicModel> musicModels;
    public MusicModel musicModel;

    private RtcEngine mRtcEngine;
    private BaseActivity activity;
    private int userId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();

    /**
     * Engine callbacks are handed to the main thread.
     */
    private final IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioMixingStateChanged(int state, int reason) {
            // Only a track that played to its end moves the playlist on; a stop by the user does not.
            if (state == Constants.AUDIO_MIXING_STATE_STOPPED && reason == Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED) {
                mainHandler.post(() -> {
                    if (activity != null) {
                        activity.onAudioMixingStateChanged();
                    }
                });
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            mainHandler.post(() -> soundWaves(speakers));
        }
    };

    private RtcEngineUtils() {
    }

    public static RtcEngineUtils getInstance() {
        if (rtcEngineUtils == null) {
            synchronized (RtcEngineUtils.class) {
                if (rtcEngineUtils == null) {
                    rtcEngineUtils = new RtcEngineUtils();
                }
            }
        }
        return rtcEngineUtils;
    }

    /**
     * The engine, created on first use with the app id stored at login (SP "agora", key
     * "agora_config").
     */
    public RtcEngine getRtcEngine() {
        if (mRtcEngine == null) {
            Context context = activity != null ? activity.getApplicationContext() : MyApplication.app;
            String appId = SPUtils.getInstance(AppConstants.AGORA).getString(AppConstants.AGORA_CONFIG);
            try {
                mRtcEngine = RtcEngine.create(context, appId, eventHandler);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
        return mRtcEngine;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Joins channel roomId as userId. The owner (identity 2) and a user on a seat speak
     * (broadcaster), others listen (audience); the microphone starts closed.
     */
    public void initAgoraEngineAndJoinChannel(BaseActivity activity, int identity, String roomId, String agoraToken, int userId) {
        setActivity(activity);
        this.userId = userId;
        RtcEngine engine = getRtcEngine();
        if (engine == null) {
            return;
        }
        boolean onSeat = identity == 2;
        if (!onSeat && activity instanceof RoomIndexActivity) {
            RoomDetailModel detail = ((RoomIndexActivity) activity).roomDetailModel;
            onSeat = detail != null && detail.getUser_info() != null && detail.getUser_info().getWheat() > 0;
        }
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        engine.setClientRole(onSeat ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
        isMicrophone = false;
        engine.adjustRecordingSignalVolume(0);
        engine.enableAudioVolumeIndication(1000, 3, false);
        engine.joinChannel(agoraToken, roomId, "", userId);
    }

    /**
     * Leaves the channel, stops the music and resets the room state (mic, speaker, playlist).
     * Gift effects, play mode and volumes are the user's settings and stay.
     */
    public void leaveChannel() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
            mRtcEngine.leaveChannel();
            mRtcEngine.adjustPlaybackSignalVolume(100);
            mRtcEngine.adjustAudioMixingPlayoutVolume(100);
        }
        isMicrophone = false;
        isSpeaker = true;
        isPlay = false;
        musicModels = null;
        musicModel = null;
        position = 0;
    }

    /**
     * Opens the microphone at musicM, or mutes it.
     */
    public void adjustRecordingSignalVolume(boolean on) {
        RtcEngine engine = getRtcEngine();
        if (engine != null) {
            engine.adjustRecordingSignalVolume(on ? musicM : 0);
        }
    }

    public void adjustRecordingSignalVolume(int volume) {
        RtcEngine engine = getRtcEngine();
        if (engine != null) {
            engine.adjustRecordingSignalVolume(volume);
        }
    }

    public void adjustAudioMixingVolume(int volume) {
        RtcEngine engine = getRtcEngine();
        if (engine != null) {
            engine.adjustAudioMixingVolume(volume);
        }
    }

    /**
     * Starts url at musicVolume; with the speaker off it stays silent here.
     */
    public void startAudioMixing(String url, boolean loopback, boolean replace, int cycle, int startPos) {
        RtcEngine engine = getRtcEngine();
        if (engine == null) {
            return;
        }
        engine.startAudioMixing(url, loopback, replace, cycle, startPos);
        engine.adjustAudioMixingVolume(musicVolume);
        if (!isSpeaker) {
            engine.adjustAudioMixingPlayoutVolume(0);
        }
    }

    public void stopAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.stopAudioMixing();
        }
    }

    public void pauseAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.pauseAudioMixing();
        }
    }

    public void resumeAudioMixing() {
        if (mRtcEngine != null) {
            mRtcEngine.resumeAudioMixing();
        }
    }

    /**
     * Stops the music and drops the playlist (the music panel was closed).
     */
    public void closeAudioMixing() {
        stopAudioMixing();
        isPlay = false;
        musicModels = null;
        musicModel = null;
        position = 0;
    }

    /**
     * A random index into musicModels other than currentPosition (0 for a list of one).
     */
    public int getRandom(int currentPosition) {
        int size = musicModels == null ? 0 : musicModels.size();
        if (size <= 1) {
            return 0;
        }
        if (currentPosition < 0 || currentPosition >= size) {
            return random.nextInt(size);
        }
        int index = random.nextInt(size - 1);
        return index >= currentPosition ? index + 1 : index;
    }

    /**
     * Shows the speaking animation for the owner (RoomMainFragment) or the seat (its 1-based
     * wheat number) of each user loud enough. uid 0 is this user.
     */
    private void soundWaves(IRtcEngineEventHandler.AudioVolumeInfo[] speakers) {
        if (!(activity instanceof RoomIndexActivity)) {
            return;
        }
        try {
            RoomIndexActivity room = (RoomIndexActivity) activity;
            if (room.roomMainFragment == null || room.roomDetailModel == null) {
                return;
            }
            int hostId = room.roomDetailModel.getHost_info() != null ? room.roomDetailModel.getHost_info().getUser_id() : -1;
            for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                if (speaker.volume < SPEAKING_VOLUME) {
                    continue;
                }
                int uid = speaker.uid == 0 ? userId : speaker.uid;
                if (uid == hostId) {
                    room.roomMainFragment.soundWaves();
                } else if (room.roomMainFragment.sortView != null && room.roomMainFragment.sortView.getData() != null) {
                    for (RoomDetailModel.WheatListBean seat : room.roomMainFragment.sortView.getData()) {
                        if (seat.getUser_info() != null && seat.getUser_info().getUser_id() == uid) {
                            room.roomMainFragment.sortView.soundWaves(seat.getWheat());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }
}
