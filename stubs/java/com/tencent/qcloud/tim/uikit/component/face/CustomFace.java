/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.List;

/** A custom face of this app's fork: icon and gif URLs, plus the game fields (is_game and result images). */
public class CustomFace {
    private final int faceId;
    private final String iconPath;
    private final String gifPath;
    private final String faceName;
    private final int width;
    private final int height;
    private int is_game;
    private List<GameImgBean> gameImgBeanList;

    public CustomFace(int faceId, String iconPath, String gifPath, String faceName, int width, int height) {
        this.faceId = faceId;
        this.iconPath = iconPath;
        this.gifPath = gifPath;
        this.faceName = faceName;
        this.width = width;
        this.height = height;
    }

    public int getFaceId() {
        return faceId;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getGifPath() {
        return gifPath;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setIs_game(int is_game) {
        this.is_game = is_game;
    }

    public int getIs_game() {
        return is_game;
    }

    public void setGameImgBeanList(List<GameImgBean> gameImgBeanList) {
        this.gameImgBeanList = gameImgBeanList;
    }

    public List<GameImgBean> getGameImgBeanList() {
        return gameImgBeanList;
    }

    /** One possible result image of a game face. */
    public static class GameImgBean {
        private final String src;
        private final String title;

        public GameImgBean(String src, String title) {
            this.src = src;
            this.title = title;
        }

        public String getSrc() {
            return src;
        }

        public String getTitle() {
            return title;
        }
    }
}
