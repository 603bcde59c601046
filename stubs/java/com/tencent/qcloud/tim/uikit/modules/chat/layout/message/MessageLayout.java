/* Stand-in for the Tencent IM SDK / TUIKit: the real SDK is native code fronting a cloud service; this
 * keeps users, groups, conversations and messages in memory and delivers to listeners in this process. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/** The message list: one row per message, own messages on the right, an avatar placeholder and the text. */
public class MessageLayout extends RecyclerView {

    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemLongClickListener onItemLongClickListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new MessageAdapter());
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    /** A menu at view with "复制", which copies the message text. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
        PopupMenu menu = new PopupMenu(getContext(), view);
        // The menu offers copying only, unlike TUIKit's message menu, which also offers deleting
        // and recalling a message.
        menu.getMenu().add("复制");
        menu.setOnMenuItemClickListener(item -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && messageInfo != null && messageInfo.getExtra() != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra().toString()));
            }
            return true;
        });
        menu.show();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static class Holder extends ViewHolder {
        final LinearLayout row;
        final ImageView avatar;
        final TextView content;

        Holder(LinearLayout row, ImageView avatar, TextView content) {
            super(row);
            this.row = row;
            this.avatar = avatar;
            this.content = content;
        }
    }

    private class MessageAdapter extends Adapter<Holder> {
        @Override
        public int getItemCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(dp(8), dp(6), dp(8), dp(6));
            ImageView avatar = new ImageView(context);
            // The avatar is only a light grey box and no face image is ever loaded, unlike TUIKit,
            // which shows the sender's avatar picture in this place.
            avatar.setBackgroundColor(Color.LTGRAY);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(36), dp(36)));
            TextView content = new TextView(context);
            content.setPadding(dp(8), dp(6), dp(8), dp(6));
            return new Holder(row, avatar, content);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            MessageInfo info = messages.get(position);
            holder.row.removeAllViews();
            holder.row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            if (info.isSelf()) {
                holder.row.addView(holder.content);
                holder.row.addView(holder.avatar);
            } else {
                holder.row.addView(holder.avatar);
                holder.row.addView(holder.content);
            }
            // Only text messages show their content; any other type gets the fixed placeholder,
            // unlike TUIKit, which draws image, voice, video and file messages with views of their
            // own.
            String text = info.getMsgType() == MessageInfo.MSG_TYPE_TEXT ? String.valueOf(info.getExtra()) : "[自定义消息]";
            if (info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
                text = "(发送失败) " + text;
            }
            holder.content.setText(text);
            // Positions count a header row, as in the library's list: message i is reported as i + 1.
            holder.avatar.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (onItemLongClickListener != null && pos != NO_POSITION) {
                    onItemLongClickListener.onUserIconClick(v, pos + 1, messages.get(pos));
                }
            });
            holder.content.setOnLongClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (onItemLongClickListener != null && pos != NO_POSITION) {
                    onItemLongClickListener.onMessageLongClick(v, pos + 1, messages.get(pos));
                }
                return true;
            });
        }
    }
}
