/*
 * Binds official messages whose type picks one of three layouts. Every type shows the creation
 * time, and the other fields bound depend on the type: title and content for type 1, an image
 * alone for type 2, and an image with content for type 3.
 */
package com.telvero.buding.adapter.message;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.OfficialMessageModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;

public class OfficialMessageAdapter extends BaseMultiItemQuickAdapter<OfficialMessageModel.ListBean, BaseViewHolder> {
    public OfficialMessageAdapter(List<OfficialMessageModel.ListBean> data) {
        super(data);
        // The type numbers do not follow the layout suffixes: type 3 uses layout _2 and type 2
        // uses layout _3.
        addItemType(1, R.layout.item_official_message_1);
        addItemType(3, R.layout.item_official_message_2);
        addItemType(2, R.layout.item_official_message_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficialMessageModel.ListBean item) {
        helper.setText(R.id.tv_time, item.getCreated_at());

        // A type with no matching case still gets its time text and nothing else.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                break;
            case 2:
                // Type 2 rounds only the image's top corners, while type 3 center-crops it and
                // rounds it with the same radius of 10.
                ImageUtils.displayTopRoundImage(helper.getView(R.id.iv_image), item.getImg(), 10);
                break;
            case 3:
                ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_image), item.getImg(), 10);
                helper.setText(R.id.tv_content, item.getContent());
                break;
        }
    }
}
