/* Stand-in for Baidu face liveness's LivenessValueModel (com.baidu.idl.facelive.api): the SDK is
 * not served here; only the fields this app sets. */
package com.baidu.idl.facelive.api.entity;

import java.util.ArrayList;
import java.util.List;

public class LivenessValueModel {
    public List<Object> actionList = new ArrayList<>();
    public float livenessScore;
    public int actionRandomNumber;
}
