/*
 * Binds chat-square messages of two item types whose layouts share avatar, content and time views.
 * A tap on the avatar is routed to the child-click listener. A time header is shown or hidden by
 * comparing each message's time with the item just before it.
 */
package com.telvero.buding.adapter.message;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.MessageModel;
import com.telvero.buding.utils.ImageUtils;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class ChatSquareMessageAdapter extends BaseMultiItemQuickAdapter<MessageModel, BaseViewHolder> {
    public ChatSquareMessageAdapter(List<MessageModel> data) {
        super(data);
        addItemType(1, R.layout.item_chat_square_message_1);
        addItemType(2, R.layout.item_chat_square_message_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getUserInfoBean().getAvatar());

        helper.setText(R.id.tv_content, item.getContent());

        helper.addOnClickListener(R.id.iv_head);

        // Positions 0 and 1 always show the time, and from position 2 on the time is shown only
        // after a gap from the previous item.
        if (helper.getAbsoluteAdapterPosition() > 1) {
            MessageModel data = getItem(helper.getAbsoluteAdapterPosition() - 1);
            if (data != null) {
                long msgTime = item.getMsgTime() - data.getMsgTime();
                // The gap must be at least 300000 ms (five minutes). For example, 10:00:00
                // followed by 10:04:59 hides the time, while 10:05:00 shows it.
                if (msgTime >= 5 * 60 * 1000) {
                    helper.setGone(R.id.tv_time, true);
                    helper.setText(R.id.tv_time, DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime())));
                } else {
                    helper.setGone(R.id.tv_time, false);
                }
            }
        } else {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, DateTimeUtil.getTimeFormatText(new Date(item.getMsgTime())));
        }
    }
}
