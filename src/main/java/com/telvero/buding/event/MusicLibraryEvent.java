/*
 * Carries an int code with either one MusicModel or a list of MusicModel items plus a position
 * into it; the one-argument constructor leaves both payloads null and position zero.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.MusicModel;

import java.util.List;

public class MusicLibraryEvent {

    public MusicModel musicModel;
    public List<MusicModel> musicModels;

    public MusicLibraryEvent(int what) {
        this.what = what;
    }

    public MusicLibraryEvent(int what, MusicModel musicModel) {
        this.what = what;
        this.musicModel = musicModel;
    }

    public int position;

    public MusicLibraryEvent(int what, List<MusicModel> musicModels, int position) {
        this.what = what;
        this.musicModels = musicModels;
        this.position = position;
    }

    public int what;
}
