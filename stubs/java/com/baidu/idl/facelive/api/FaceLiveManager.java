/* Stand-in for Baidu face liveness's FaceLiveManager (com.baidu.idl.facelive.api): plain stand-in,
 * the SDK can't run here; the config is accepted and no check is ever run. */
package com.baidu.idl.facelive.api;

import com.baidu.idl.facelive.api.entity.FaceLiveConfig;

public class FaceLiveManager {
    private static final FaceLiveManager INSTANCE = new FaceLiveManager();

    public static FaceLiveManager getInstance() {
        return INSTANCE;
    }

    public void setFaceConfig(FaceLiveConfig config) {
    }
}
