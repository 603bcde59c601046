/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.EditText;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Built-in faces are bracketed names ("[微笑]") and are shown as that text (the library's face images
 * are not here). Custom faces come from TUIKitConfigs' CustomFaceConfig.
 */
public class FaceManager {
    private static final String[] NAMES = {"微笑", "大笑", "害羞", "调皮", "惊讶", "难过", "生气", "再见", "爱心", "点赞", "鼓掌", "玫瑰"};
    private static final List<Emoji> EMOJIS = new ArrayList<>();
    private static final Map<CustomFaceGroup, List<Emoji>> CUSTOM_FACES = new LinkedHashMap<>();

    static {
        for (String name : NAMES) {
            EMOJIS.add(new Emoji("[" + name + "]", null, null, 0, null));
        }
    }

    public static List<Emoji> getEmojiList() {
        return EMOJIS;
    }

    public static synchronized Map<CustomFaceGroup, List<Emoji>> getCustomFaces() {
        return new LinkedHashMap<>(CUSTOM_FACES);
    }

    /** Reads the custom face groups from the configs. */
    public static synchronized void loadFaceFiles() {
        CUSTOM_FACES.clear();
        CustomFaceConfig config = TUIKitConfigs.getConfigs().getCustomFaceConfig();
        if (config == null) {
            return;
        }
        for (CustomFaceGroup group : config.getFaceGroups()) {
            List<Emoji> emojis = new ArrayList<>();
            for (CustomFace face : group.getCustomFaceList()) {
                emojis.add(new Emoji(face.getFaceName(), face.getIconPath(), face.getGifPath(), face.getIs_game(), face.getGameImgBeanList()));
            }
            CUSTOM_FACES.put(group, emojis);
        }
    }

    public static boolean isFaceChar(String faceChar) {
        for (Emoji emoji : EMOJIS) {
            if (emoji.getFilter().equals(faceChar)) {
                return true;
            }
        }
        return false;
    }

    /** Shows text in the view; while typing in an EditText the cursor stays where it was. */
    public static void handlerEmojiText(TextView textView, String text, boolean typing) {
        if (textView == null) {
            return;
        }
        String content = text == null ? "" : text;
        if (typing && textView instanceof EditText) {
            EditText editText = (EditText) textView;
            int selection = editText.getSelectionStart();
            editText.setText(content);
            editText.setSelection(Math.max(0, Math.min(selection, content.length())));
        } else {
            textView.setText(content);
        }
    }
}
