/*
 * Plays one of four bundled sound clips for the lottery screens; each call creates its own
 * MediaPlayer, so repeated calls overlap instead of restarting one sound.
 */
package com.telvero.buding.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.telvero.buding.R;

public class SoundTools {


    //        抽奖心跳音乐开始
    public static void playLuckDraw99Up(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.jl99up);
        // Releasing on completion frees the player once the clip ends; no reference is kept, so
        // the clip cannot be stopped early.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();

    }

    //        抽奖打钟音乐
    public static void playLuckDraw99Down(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.jl99down);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();

    }



    public static void play(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.lottery);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();

    }

    public static void Winning(Context context) {
        MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.winning);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();

    }

}
