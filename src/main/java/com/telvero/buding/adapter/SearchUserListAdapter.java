/*
 * Binds search results into list rows in one of two fixed styles. The type given to the
 * constructor is chosen once and picks both the row layout and which fields of each
 * SearchModel.ListBean convert reads. The adapter base class then calls convert for every visible
 * row.
 */
package com.telvero.buding.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.SearchModel;
import com.telvero.buding.utils.ImageUtils;

import java.util.Locale;

/**
 * 搜索结果列表适配器
 * type 0 binds user rows (avatar, nickname, ID) and type 1 room rows (cover, name, ID).
 */
public class SearchUserListAdapter extends BaseQuickAdapter<SearchModel.ListBean, BaseViewHolder> {

    private final int type;

    /**
     * Only 0 selects the user layout and user binding; any other value, for example 5, behaves
     * exactly like 1. The ternary and the if test the same value, so the layout and the fields
     * always match.
     */
    public SearchUserListAdapter(int type) {
        super(type == 0 ? R.layout.item_search_user_list : R.layout.item_search_room_list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchModel.ListBean item) {
        if (type == 0) {
            ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
            helper.setText(R.id.tv_name, item.getNickname());
            helper.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getUser_id()));
        } else {
            ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_head), item.getCover_url(), 5);
            helper.setText(R.id.tv_name, item.getRoom_name());
            helper.setText(R.id.tv_id, String.format(Locale.CHINA, "ID:%s", item.getRoom_id()));
        }
    }
}
