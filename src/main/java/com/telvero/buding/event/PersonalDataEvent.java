/*
 * Carries a code from the REFRESH to EDIT_DATING_PURPOSE constants with the personal-data payload
 * its constructor sets: a cpId, a selected label list, a signature, a voice string with its
 * length, or a temperament with sex. Overloads are chosen by argument types, so (int, int) sets
 * cpId.
 */
package com.telvero.buding.event;

import com.telvero.buding.model.PersonalityLabelModel;

import java.util.ArrayList;

public class PersonalDataEvent {

    public static final int REFRESH = 1;
    public static final int EDIT_SIGNATURE = 2;
    public static final int EDIT_VOICE = 3;
    public static final int EDIT_LABEL = 4;
    public static final int EDIT_TEMPERAMENT = 5;
    public static final int EDIT_DATING_PURPOSE = 6;

    public int what;

    public PersonalDataEvent(int what, int cpId) {
        this.what = what;
        this.cpId = cpId;
    }

    public int cpId;

    public ArrayList<PersonalityLabelModel.ListBean> selectedList;


    public PersonalDataEvent(int what, ArrayList<PersonalityLabelModel.ListBean> selectedList) {
        this.selectedList = selectedList;
        this.what = what;
    }

    public PersonalDataEvent(int what) {
        this.what = what;
    }

    public PersonalDataEvent(int what, String signature) {
        this.what = what;
        this.signature = signature;
    }

    /**
     * A call whose third argument is an int resolves to the temperament overload below, not this
     * one; voiceTime needs a long value to land here.
     */
    public PersonalDataEvent(int what, String voice, long voiceTime) {
        this.what = what;
        this.voice = voice;
        this.voiceTime = voiceTime;
    }

    public PersonalDataEvent(int what, String temperament, int sex) {
        this.what = what;
        this.temperament = temperament;
        this.sex = sex;
    }

    public int sex;

    public String signature;
    public String voice;

    public String temperament;

    public long voiceTime;
}
