/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.component.face;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

/**
 * Face panel built in code: the built-in faces and a delete key, then (argument
 * "is_show_custom_face", default true) one grid per custom face group. Faces are shown by name.
 */
public class FaceFragment extends Fragment {

    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);

        /** groupId is the face group's id. */
        void onCustomFaceClick(int groupId, Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        boolean showCustom = getArguments() == null || getArguments().getBoolean("is_show_custom_face", true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        // All built-in faces and the delete key go into one seven-column grid inside a scroll
        // view, shown as text, whereas TUIKit lays its faces out as swipeable pages of images.
        GridLayout emojiGrid = grid(context, 7);
        for (Emoji emoji : FaceManager.getEmojiList()) {
            emojiGrid.addView(cell(context, emoji.getFilter(), v -> {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }));
        }
        emojiGrid.addView(cell(context, "删除", v -> {
            if (listener != null) {
                listener.onEmojiDelete();
            }
        }));
        content.addView(emojiGrid);

        if (showCustom) {
            for (Map.Entry<CustomFaceGroup, List<Emoji>> entry : FaceManager.getCustomFaces().entrySet()) {
                CustomFaceGroup group = entry.getKey();
                TextView title = new TextView(context);
                title.setText(group.getFaceIconName());
                content.addView(title);
                // Only the group's column count is used here; its row count is ignored, so each
                // custom group becomes one long grid rather than pages of columns by rows as in
                // TUIKit.
                GridLayout faceGrid = grid(context, Math.max(1, group.getPageColumnCount()));
                for (Emoji emoji : entry.getValue()) {
                    faceGrid.addView(cell(context, emoji.getFilter(), v -> {
                        if (listener != null) {
                            listener.onCustomFaceClick(group.getFaceGroupId(), emoji);
                        }
                    }));
                }
                content.addView(faceGrid);
            }
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        return scrollView;
    }

    private static GridLayout grid(Context context, int columns) {
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        return grid;
    }

    private static TextView cell(Context context, String text, View.OnClickListener onClick) {
        TextView cell = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        cell.setPadding(padding, padding, padding, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        cell.setOnClickListener(onClick);
        return cell;
    }
}
