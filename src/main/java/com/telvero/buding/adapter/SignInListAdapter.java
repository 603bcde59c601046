package com.telvero.buding.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.SignInListModel;

import java.util.List;
import java.util.Locale;

/**
 * 签到列表适配器
 * Type 1 is an ordinary day and type 2 the seventh, big-reward day. Rows carry no data, so the day
 * label comes from the position.
 */
public class SignInListAdapter extends BaseMultiItemQuickAdapter<SignInListModel, BaseViewHolder> {

    public SignInListAdapter(List<SignInListModel> data) {
        super(data);
        addItemType(1, R.layout.item_sign_in_list);
        addItemType(2, R.layout.item_sign_in_list_big);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInListModel item) {
        helper.setText(R.id.tv_day, String.format(Locale.CHINA, "第%d天", helper.getAbsoluteAdapterPosition() + 1));
    }
}
