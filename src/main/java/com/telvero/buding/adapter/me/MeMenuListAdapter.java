/*
 * Fills a menu list from MeMenuModel items given at construction, each row showing the model's
 * icon through ImageUtils and its title, with no click wiring of its own.
 */
package com.telvero.buding.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.MeMenuModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.List;

public class MeMenuListAdapter extends BaseQuickAdapter<MeMenuModel, BaseViewHolder> {
    public MeMenuListAdapter(List<MeMenuModel> list) {
        super(R.layout.item_me_menu_list, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MeMenuModel item) {
        ImageUtils.displayImage(holder.getView(R.id.iv_image), item.getIcon());
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
