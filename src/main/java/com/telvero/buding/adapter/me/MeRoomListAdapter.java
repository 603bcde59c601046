/*
 * Renders the user's own rooms as cards with a rounded cover, the room name, an ID line and the
 * heat count shown beside an SVGA animation.
 */
package com.telvero.buding.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.UserInfoModel;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SVGAParserUtils;

import java.util.Locale;

/**
 * 我的房间列表适配器
 */
public class MeRoomListAdapter extends BaseQuickAdapter<UserInfoModel.RoomBean, BaseViewHolder> {
    public MeRoomListAdapter() {
        super(R.layout.item_me_room_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoModel.RoomBean item) {
        ImageUtils.displayRoundImage(holder.getView(R.id.iv_room_head), item.getCover_url(),5);

        holder.setText(R.id.tv_room_name, item.getRoom_name());
        // %s takes whatever getRoom_id returns as text, so an id of 1024 is shown as ID:1024.
        holder.setText(R.id.tv_room_text, String.format(Locale.CHINA, "ID:%s", item.getRoom_id()));
        holder.setText(R.id.tv_room_num, String.valueOf(item.getHeat()));

        // The animation asset is started on every bind, so a recycled row that is rebound starts
        // it again.
        SVGAParserUtils.play(mContext, holder.getView(R.id.iv_room_num), "我的房间列表热度值动画.svga");
    }
}
