/*
 * Holds face-quality and liveness limits as a plain bean with no logic. It covers blur and
 * illumination bounds, occlusion limits for each face region, whole-number pose limits (pitch,
 * yaw, roll), the liveness mode with its score and action count, and an action list. Every getter
 * returns the field as last set. Unset primitives read as 0, and actions stays null until
 * setActions runs.
 */
package com.telvero.buding.model;

import java.util.List;

/**
 * Face-liveness settings read from the local console config (not server JSON). faceLiveType: 0
 * colour, 1 action, 2 silent liveness.
 */
public class ConsoleConfig {

    /**
     * The float limits below default to 0.0f when never set, so a reader cannot tell an unset
     * limit from a limit of zero.
     */
    private float blur;
    private float illumination;
    /**
     * This is held as a second bound next to illumination; nothing here checks that the two are in
     * order.
     */
    private float maxIllumination;
    private float leftEyeOcclu;
    private float rightEyeOcclu;
    private float noseOcclu;
    private float mouthOcclu;
    private float leftCheekOcclu;
    private float rightCheekOcclu;
    private float chinOcclu;
    /**
     * The pose limits are ints, unlike the float quality limits above, so a fractional value
     * cannot be stored.
     */
    private int pitch;
    private int yaw;
    private int roll;
    /**
     * The setter accepts any int, including values outside the documented modes.
     */
    private int faceLiveType;
    /**
     * Liveness actions, appended to the face SDK's action list. Kept as a raw List so it fits that
     * list whatever its element type.
     */
    private List actions;
    private float liveScore;
    /**
     * This is kept apart from actions, and nothing ties it to the size of that list.
     */
    private int faceActionNum;

    public float getBlur() {
        return blur;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public void setIllumination(float illumination) {
        this.illumination = illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public void setMaxIllumination(float maxIllumination) {
        this.maxIllumination = maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return leftEyeOcclu;
    }

    public void setLeftEyeOcclu(float leftEyeOcclu) {
        this.leftEyeOcclu = leftEyeOcclu;
    }

    public float getRightEyeOcclu() {
        return rightEyeOcclu;
    }

    public void setRightEyeOcclu(float rightEyeOcclu) {
        this.rightEyeOcclu = rightEyeOcclu;
    }

    public float getNoseOcclu() {
        return noseOcclu;
    }

    public void setNoseOcclu(float noseOcclu) {
        this.noseOcclu = noseOcclu;
    }

    public float getMouthOcclu() {
        return mouthOcclu;
    }

    public void setMouthOcclu(float mouthOcclu) {
        this.mouthOcclu = mouthOcclu;
    }

    public float getLeftCheekOcclu() {
        return leftCheekOcclu;
    }

    public void setLeftCheekOcclu(float leftCheekOcclu) {
        this.leftCheekOcclu = leftCheekOcclu;
    }

    public float getRightCheekOcclu() {
        return rightCheekOcclu;
    }

    public void setRightCheekOcclu(float rightCheekOcclu) {
        this.rightCheekOcclu = rightCheekOcclu;
    }

    public float getChinOcclu() {
        return chinOcclu;
    }

    public void setChinOcclu(float chinOcclu) {
        this.chinOcclu = chinOcclu;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public void setYaw(int yaw) {
        this.yaw = yaw;
    }

    public int getRoll() {
        return roll;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public int getFaceLiveType() {
        return faceLiveType;
    }

    public void setFaceLiveType(int faceLiveType) {
        this.faceLiveType = faceLiveType;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds to it changes this
     * config's list.
     */
    public List getActions() {
        return actions;
    }

    public void setActions(List actions) {
        this.actions = actions;
    }

    public float getLiveScore() {
        return liveScore;
    }

    public void setLiveScore(float liveScore) {
        this.liveScore = liveScore;
    }

    public int getFaceActionNum() {
        return faceActionNum;
    }

    public void setFaceActionNum(int faceActionNum) {
        this.faceActionNum = faceActionNum;
    }
}
