/* Stand-in for Baidu face liveness's FaceLiveConfig (com.baidu.idl.facelive.api): plain stand-in,
 * the SDK can't run here; the thresholds are accepted and not used. */
package com.baidu.idl.facelive.api.entity;

/**
 * Every setter discards its argument, and getLivenessValueModel returns a new default model each
 * call, so no setting is kept.
 */
public class FaceLiveConfig {

    public void setShowResultView(boolean showResultView) {
    }

    public void setBlurnessValue(float value) {
    }

    public void setBrightnessValue(float value) {
    }

    public void setBrightnessMaxValue(float value) {
    }

    public void setOcclusionLeftEyeValue(float value) {
    }

    public void setOcclusionRightEyeValue(float value) {
    }

    public void setOcclusionNoseValue(float value) {
    }

    public void setOcclusionMouthValue(float value) {
    }

    public void setOcclusionLeftContourValue(float value) {
    }

    public void setOcclusionRightContourValue(float value) {
    }

    public void setOcclusionChinValue(float value) {
    }

    public void setHeadPitchValue(int value) {
    }

    public void setHeadYawValue(int value) {
    }

    public void setHeadRollValue(int value) {
    }

    public LivenessValueModel getLivenessValueModel(FaceLivenessType type) {
        return new LivenessValueModel();
    }

    public void setFaceLivenessType(FaceLivenessType type, LivenessValueModel model) {
    }
}
