package com.telvero.buding.adapter.message;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.utils.ImageUtils;
import com.tencent.qcloud.tim.uikit.base.TUIConversationControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.Date;

public class MessageListAdapter extends BaseQuickAdapter<ConversationInfo, BaseViewHolder> {
    public MessageListAdapter() {
        super(R.layout.item_conversation_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationInfo item) {
        // The three fixed conversations "系统通知", "互动消息" and "打招呼" never show the pin icon, whatever
        // isTop returns.
        if (!item.getConversationId().equals("系统通知") && !item.getConversationId().equals("互动消息") && !item.getConversationId().equals("打招呼")) {
            helper.setGone(R.id.iv_top, item.isTop());
        } else {
            helper.setGone(R.id.iv_top, false);
        }

        helper.setText(R.id.conversation_title, item.getTitle());

        //将上一次聊天记录清空
        helper.setText(R.id.conversation_last_msg, "");
        // Both fields are cleared first because the view may be recycled. Without this, a
        // conversation with no last message would show the previous row's text and time.
        helper.setText(R.id.conversation_time, "");

        MessageInfo lastMessage = item.getLastMessage();
        if (lastMessage != null) {
            // Status 275 replaces the preview with one of the revoke_tips strings, and status 3
            // replaces it with a send-failure text. Both are stored on the MessageInfo through
            // setExtra and rendered from getExtra below.
            if (lastMessage.getStatus() == 275) {
                if (lastMessage.isSelf()) {
                    lastMessage.setExtra(StringUtils.getString(R.string.revoke_tips_you));
                } else {
                    if (lastMessage.isGroup()) {
                        // In a group, the sender is named by group name card, falling back to the
                        // sender's user when the card is empty.
                        lastMessage.setExtra(TUIKitConstants.covert2HTMLString((TextUtils.isEmpty(lastMessage.getGroupNameCard()) ? lastMessage.getFromUser() : lastMessage.getGroupNameCard())) + StringUtils.getString(R.string.revoke_tips));
                    } else {
                        lastMessage.setExtra(StringUtils.getString(R.string.revoke_tips_other));
                    }
                }
            } else if (lastMessage.getStatus() == 3) {
                lastMessage.setExtra("消息发送失败");
            }

            // Message types above 275 are rendered by the registered conversation listeners, and
            // the first non-null string wins. If none answers, the preview stays empty, and this
            // branch never sets the time.
            if (lastMessage.getMsgType() > 275) {
                for (TUIConversationControllerListener listener : TUIKitListenerManager.getInstance().getTUIConversationListeners()) {
                    CharSequence s = listener.getConversationDisplayString(lastMessage);
                    if (s != null) {
                        helper.setText(R.id.conversation_last_msg, s);
                        helper.setTextColor(R.id.conversation_last_msg, ColorUtils.getColor(R.color.list_bottom_text_bg));
                        break;
                    }
                }
            } else {
                if (lastMessage.getExtra() != null) {
                    String emojiString = ConversationCommonHolder.emojiJudge(lastMessage.getExtra().toString());
                    // Any preview containing "transfer" is shown as "[转账]"; everything else is
                    // rendered as HTML.
                    helper.setText(R.id.conversation_last_msg, Html.fromHtml(emojiString.contains("transfer") ? "[转账]" : emojiString));
                    helper.setTextColor(R.id.conversation_last_msg, ColorUtils.getColor(R.color.list_bottom_text_bg));
                }
                // This message time is in seconds and is scaled by 1000 for Date. Values at or
                // below 1000000000 leave the time blank.
                if (lastMessage.getMsgTime() > 1000000000) {
                    helper.setText(R.id.conversation_time, DateTimeUtil.getTimeFormatText(new Date(lastMessage.getMsgTime() * 1000L)));
                }
            }
        }
        TextView unreadView = helper.getView(R.id.conversation_unread);
        // The badge is hidden when there is nothing unread or when the do-not-disturb icon is
        // shown.
        if (item.getUnRead() <= 0 || item.isShowDisturbIcon()) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
            String unReadCount = item.getUnRead() > 99 ? "99+" : String.valueOf(item.getUnRead());
            unreadView.setText(unReadCount);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) unreadView.getLayoutParams();
            // The badge width follows the text length: 1 char → 19dp (e.g. "7"), 2 → 27dp (e.g.
            // "42"), 3 → 35dp ("99+", the longest possible).
            layoutParams.width = SizeUtils.dp2px((unreadView.getText().length() == 1 ? 19 : unreadView.getText().length() == 2 ? 27 : 35));
            unreadView.setLayoutParams(layoutParams);
        }

        // The icon is only set for conversations with exactly one icon entry. That entry is either
        // an image URL string or an Integer drawable resource.
        if (item.getIconUrlList() != null && item.getIconUrlList().size() == 1) {
            if (item.getIconUrlList().get(0) instanceof String) {
                String head = (String) item.getIconUrlList().get(0);
                ImageUtils.displayHead(helper.getView(R.id.conversation_icon), head);
            } else {
                helper.setImageResource(R.id.conversation_icon, (Integer) item.getIconUrlList().get(0));
            }
        }
    }
}
