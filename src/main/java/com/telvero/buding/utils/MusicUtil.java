package com.telvero.buding.utils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;

/**
 * Plays one voice clip at a time (a local path or a URL). The player is created on demand, so
 * getInstance() keeps working after release().
 */
public class MusicUtil {

    private static volatile MusicUtil musicUtil;

    private MediaPlayer mediaPlayer;
    /**
     * True from playMusic until the clip ends, fails or is stopped, including while it is still
     * being prepared.
     */
    private boolean playing;

    private MusicUtil() {
    }

    public static MusicUtil getInstance() {
        if (musicUtil == null) {
            synchronized (MusicUtil.class) {
                if (musicUtil == null) {
                    musicUtil = new MusicUtil();
                }
            }
        }
        return musicUtil;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Stops whatever plays and starts url at startPosition (ms). The listener, if any, is called
     * when the clip ends, and also when it cannot be played (as MediaPlayer does on an error), so
     * the caller's playing state is reset.
     */
    public void playMusic(String url, float startPosition, MediaPlayer.OnCompletionListener listener) {
        stop();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        MediaPlayer player = mediaPlayer;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                if (startPosition > 0) {
                    mp.seekTo((int) startPosition);
                }
                mp.start();
            });
            player.setOnCompletionListener(mp -> {
                playing = false;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                LogUtils.d("MusicUtil error " + what + "/" + extra);
                playing = false;
                mp.reset();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
                return true;
            });
            playing = true;
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.d(e);
            playing = false;
            player.reset();
            // Posted, so the caller has finished starting its animation when it is told.
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onCompletion(player));
            }
        }
    }

    public void stop() {
        playing = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
                LogUtils.d(e);
            }
        }
    }

    public void release() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
