/* Stand-in for the Agora voice SDK's RtcEngine (io.agora.rtc): the SDK is native code fronting a
   cloud service, so it can't run here and nothing may call the vendor. A plain device stand-in:
   it keeps channel, client role, volumes and audio-mixing state, and calls back its event handler
   on the main thread. No audio is decoded or heard: a mixed file "plays" for
   MIXING_DURATION_MS of the main looper's clock. Nobody else is in the channel, and the only
   sound is the local mix, so volume reports are sent only while a mix plays. Only the members the
   app and its RtcEngineUtils call. */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.util.Random;

public class RtcEngine {
    static final int MIXING_DURATION_MS = 180000;

    private static RtcEngine instance;

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;
    /** null when not in a channel. */
    private String channel;
    private int uid;
    private long joinedAt;
    private int recordingVolume = 100;
    private int playbackVolume = 100;

    private String mixingFile;
    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    /** Position in ms when last paused or started; playing adds the time since mixingResumedAt. */
    private int mixingPosition;
    private long mixingResumedAt;
    /** Loops still to play, the current one included; -1 forever. */
    private int mixingLoopsLeft;
    private int mixingPublishVolume = 100;
    private int mixingPlayoutVolume = 100;

    private int volumeIntervalMs;

    private final Runnable mixingEnd = this::onMixingEnd;
    private final Runnable volumeReport = this::reportVolume;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine per process: a second call returns the first engine. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || handler == null) {
            throw new IllegalArgumentException("context and handler are required");
        }
        if (instance == null) {
            instance = new RtcEngine(handler);
        }
        return instance;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    /** Joins at once (no server here); uid 0 gets a random uid. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        channel = channelName;
        uid = optionalUid != 0 ? optionalUid : new Random().nextInt(Integer.MAX_VALUE - 1) + 1;
        joinedAt = SystemClock.uptimeMillis();
        final String joined = channel;
        final int joinedUid = uid;
        main.post(() -> handler.onJoinChannelSuccess(joined, joinedUid, 0));
        scheduleVolumeReport();
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        main.removeCallbacks(volumeReport);
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.uptimeMillis() - joinedAt) / 1000);
        main.post(() -> handler.onLeaveChannel(stats));
        return 0;
    }

    /** interval <= 0 turns the reports off. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIntervalMs = interval;
        main.removeCallbacks(volumeReport);
        scheduleVolumeReport();
        return 0;
    }

    /** 0-400; 0 mutes the microphone. */
    public int adjustRecordingSignalVolume(int volume) {
        recordingVolume = Math.max(0, Math.min(400, volume));
        return 0;
    }

    /** Volume of the remote users heard here, 0-400. */
    public int adjustPlaybackSignalVolume(int volume) {
        playbackVolume = Math.max(0, Math.min(400, volume));
        return 0;
    }

    /**
     * Plays filePath (a local path or a URL) cycle times (-1 forever) from startPos ms. A local
     * file that does not exist fails with AUDIO_MIXING_REASON_CAN_NOT_OPEN.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle, int startPos) {
        main.removeCallbacks(mixingEnd);
        boolean url = filePath != null && (filePath.startsWith("http://") || filePath.startsWith("https://"));
        if (TextUtils.isEmpty(filePath) || (!url && !new File(filePath).isFile())) {
            mixingFile = null;
            setMixingState(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return 0;
        }
        mixingFile = filePath;
        mixingLoopsLeft = cycle == -1 ? -1 : Math.max(1, cycle);
        mixingPosition = Math.max(0, Math.min(MIXING_DURATION_MS, startPos));
        play(Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        return 0;
    }

    public int stopAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING || mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            main.removeCallbacks(mixingEnd);
            mixingPosition = 0;
            setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        }
        return 0;
    }

    public int pauseAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            main.removeCallbacks(mixingEnd);
            mixingPosition += (int) (SystemClock.uptimeMillis() - mixingResumedAt);
            setMixingState(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        }
        return 0;
    }

    public int resumeAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            play(Constants.AUDIO_MIXING_REASON_RESUMED_BY_USER);
        }
        return 0;
    }

    /** Volume of the mix for the channel and for the local player, 0-100. */
    public int adjustAudioMixingVolume(int volume) {
        mixingPublishVolume = Math.max(0, Math.min(100, volume));
        mixingPlayoutVolume = mixingPublishVolume;
        return 0;
    }

    /** Volume of the mix for the local player only, 0-100. */
    public int adjustAudioMixingPlayoutVolume(int volume) {
        mixingPlayoutVolume = Math.max(0, Math.min(100, volume));
        return 0;
    }

    private void play(int reason) {
        mixingResumedAt = SystemClock.uptimeMillis();
        main.postDelayed(mixingEnd, MIXING_DURATION_MS - mixingPosition);
        setMixingState(Constants.AUDIO_MIXING_STATE_PLAYING, reason);
        main.removeCallbacks(volumeReport);
        scheduleVolumeReport();
    }

    private void onMixingEnd() {
        mixingPosition = 0;
        if (mixingLoopsLeft == -1 || --mixingLoopsLeft > 0) {
            play(Constants.AUDIO_MIXING_REASON_ONE_LOOP_COMPLETED);
            return;
        }
        setMixingState(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
        main.post(handler::onAudioMixingFinished);
    }

    private void setMixingState(final int state, final int reason) {
        mixingState = state;
        main.post(() -> handler.onAudioMixingStateChanged(state, reason));
    }

    private void scheduleVolumeReport() {
        if (volumeIntervalMs > 0 && channel != null && mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            main.postDelayed(volumeReport, volumeIntervalMs);
        }
    }

    /** The local user's volume is the published mix, as a broadcaster; an audience publishes nothing. */
    private void reportVolume() {
        if (channel == null || mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return;
        }
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        local.channelId = channel;
        local.volume = clientRole == Constants.CLIENT_ROLE_BROADCASTER ? mixingPublishVolume * 255 / 100 : 0;
        local.vad = 0;
        handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
        scheduleVolumeReport();
    }
}
