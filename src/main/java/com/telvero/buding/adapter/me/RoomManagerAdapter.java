/*
 * Shows a mixed list of rooms in which type 0 items are room cards and type 1 items are section
 * titles. A card shows a rounded cover, the name, a shortened heat value with an SVGA animation,
 * and an owner line whose label is drawn either as an image or as coloured bracketed text,
 * depending on the room type.
 */
package com.telvero.buding.adapter.me;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.RoomModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.TextProcessing;

import java.util.List;
import java.util.Locale;

public class RoomManagerAdapter extends BaseMultiItemQuickAdapter<RoomModel, BaseViewHolder> {
    public RoomManagerAdapter(List<RoomModel> list) {
        super(list);
        addItemType(0, R.layout.item_collection_room_list);
        addItemType(1, R.layout.item_me_room_title);

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomModel item) {
        // The type is looked up from the holder's position and then used to choose which fields of
        // the shared RoomModel get bound.
        int itemViewType = getItemViewType(helper.getAbsoluteAdapterPosition());

        switch (itemViewType) {
            case 0:
                ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_image), item.getCover_url(), 5);

                helper.setText(R.id.tv_name, item.getRoom_name());
                // When heat is at least 10000 it is passed to BigDecimalUtil.div with 10000 and 1
                // and followed by "w". Below that, for example 9999, the raw number is shown with
                // no suffix.
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "%s%s", item.getHeat() >= 10000 ? BigDecimalUtil.div(item.getHeat(), 10000, 1) : item.getHeat(), item.getHeat() >= 10000 ? "w" : ""));

                SVGAParserUtils.play(mContext, helper.getView(R.id.iv_room_num), "我的房间列表热度值动画.svga");

                // For room type 2 the label is treated as an image to load. The owner line then
                // holds only the owner's nickname.
                if (item.getRoom_type() == 2) {
                    helper.setGone(R.id.iv_label, true);
                    ImageUtils.displayImage(helper.getView(R.id.iv_label), item.getLabel());
                    helper.setText(R.id.tv_content, String.format(Locale.CHINA, "房主：%s", item.getNickname()));
                } else {
                    helper.setGone(R.id.iv_label, false);
                    // For other types the label is text. A label of A and owner B gives "[A]
                    // 房主：B", and the "[A]" part is styled through TextProcessing with colour
                    // 8886ff.
                    helper.setText(R.id.tv_content, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "[%s]  房主：%s", item.getLabel(), item.getNickname()), String.format(Locale.CHINA, "[%s]", item.getLabel()), 0, R.color.color_8886ff));
                }
                break;
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                break;
        }
    }
}
