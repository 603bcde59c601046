/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.List;

/** A face as the face panel hands it out: a built-in one ("[微笑]") or a custom one with its game fields. */
public class Emoji {
    private final String filter;
    private final String iconPath;
    private final String pathGif;
    private final int is_game;
    private final List<CustomFace.GameImgBean> imgBeanList;

    Emoji(String filter, String iconPath, String pathGif, int is_game, List<CustomFace.GameImgBean> imgBeanList) {
        this.filter = filter;
        this.iconPath = iconPath;
        this.pathGif = pathGif;
        this.is_game = is_game;
        this.imgBeanList = imgBeanList;
    }

    /** The text that stands for this face: "[微笑]" for a built-in face, the face name for a custom one. */
    public String getFilter() {
        return filter;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getPathGif() {
        return pathGif;
    }

    public int getIs_game() {
        return is_game;
    }

    public List<CustomFace.GameImgBean> getImgBeanList() {
        return imgBeanList;
    }

    @Override
    public String toString() {
        return "Emoji{" + filter + ", " + pathGif + ", is_game=" + is_game + "}";
    }
}
