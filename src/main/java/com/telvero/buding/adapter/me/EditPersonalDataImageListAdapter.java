/*
 * Binds image strings into rows that draw each image with corner radius 5, and routes taps on a
 * row's close icon to the adapter's child-click listener.
 */
package com.telvero.buding.adapter.me;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.utils.ImageUtils;

public class EditPersonalDataImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public EditPersonalDataImageListAdapter() {
        super(R.layout.item_edit_personal_data_image_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The flag is true for every position but 0, so in this library version only the first row
        // hides its close icon.
        holder.setGone(R.id.iv_close, holder.getAbsoluteAdapterPosition() != 0);
        ImageUtils.displayRoundImage(holder.getView(R.id.iv_image), item,5);
        holder.addOnClickListener(R.id.iv_close);
    }
}
