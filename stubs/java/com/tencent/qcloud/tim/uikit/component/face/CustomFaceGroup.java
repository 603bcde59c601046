/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

public class CustomFaceGroup {
    private final List<CustomFace> faces = new ArrayList<>();
    private int faceGroupId;
    private String faceIconPath;
    private String faceIconName;
    private int pageColumnCount = 4;
    private int pageRowCount = 2;

    public void addCustomFace(CustomFace face) {
        faces.add(face);
    }

    public List<CustomFace> getCustomFaceList() {
        return faces;
    }

    public void setFaceGroupId(int faceGroupId) {
        this.faceGroupId = faceGroupId;
    }

    public int getFaceGroupId() {
        return faceGroupId;
    }

    public void setFaceIconPath(String faceIconPath) {
        this.faceIconPath = faceIconPath;
    }

    public String getFaceIconPath() {
        return faceIconPath;
    }

    public void setFaceIconName(String faceIconName) {
        this.faceIconName = faceIconName;
    }

    public String getFaceIconName() {
        return faceIconName;
    }

    public void setPageColumnCount(int pageColumnCount) {
        this.pageColumnCount = pageColumnCount;
    }

    public int getPageColumnCount() {
        return pageColumnCount;
    }

    public void setPageRowCount(int pageRowCount) {
        this.pageRowCount = pageRowCount;
    }

    public int getPageRowCount() {
        return pageRowCount;
    }
}
