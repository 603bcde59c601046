/*
 * Shows personality labels grouped by category. Each outer row holds a category name and a
 * TagFlowLayout whose tags come from that category's nested list. Tag colours depend on whether
 * the row is the "已选" group at the top or an ordinary group, and on each tag's is_select flag. Tag
 * clicks go out through OnTagClickListener with the outer row's position added, so the caller can
 * tell which group was tapped.
 */
package com.telvero.buding.adapter.me;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.model.PersonalityLabelModel;
import com.telvero.buding.ui.me.PersonalityLabelActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class PersonalLabelAdapter extends BaseQuickAdapter<PersonalityLabelModel.ListBean, BaseViewHolder> {
    /**
     * Supplied once through the constructor and used by every row's tag click handler.
     */
    private OnTagClickListener onTagClickListener;

    public PersonalLabelAdapter(List<PersonalityLabelModel.ListBean> data, OnTagClickListener onTagClickListener) {
        super(R.layout.item_personal_label_list, data);
        this.onTagClickListener = onTagClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalityLabelModel.ListBean item) {
        helper.setText(R.id.tv_selected_text, item.getCid_name());

        //流式布局标签
        TagFlowLayout flowLayout = helper.getView(R.id.flow_layout);

        // A new TagAdapter is built on each bind, so the flow layout always shows the nested list
        // of the item being bound.
        flowLayout.setAdapter(new TagAdapter<PersonalityLabelModel.ListBean>(item.getList()) {
            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel.ListBean model) {
                TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_text, flowLayout, false);
                view.setText(model.getName());
                // Only row 0 whose category name is "已选" uses this style: white text, a close icon
                // on the right, and a background picked per tag from the tag's own cid, since the
                // tags in that group can come from different categories.
                if (helper.getAbsoluteAdapterPosition() == 0 && "已选".equals(item.getCid_name())) {
                    view.setTextColor(ColorUtils.getColor(R.color.white));
                    view.setBackgroundResource(PersonalityLabelActivity.getBackground(model.getCid()));
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_white_close, 0);
                } else {
                    // In the other groups a selected tag (is_select == 1) gets white text and the
                    // group's background chosen by item.getCid(). An unselected tag gets dark text
                    // on the f7f7f7 border drawable with no icon.
                    view.setTextColor(ColorUtils.getColor(model.getIs_select() == 1 ? R.color.white : R.color.color_333333));
                    view.setBackgroundResource(model.getIs_select() == 1 ? PersonalityLabelActivity.getBackground(item.getCid()) : R.drawable.border_f7f7f7);
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }
                return view;
            }
        });

        // The outer row position is read when the click happens, not captured at bind time, and
        // the listener's boolean is handed back to TagFlowLayout as its click result.
        flowLayout.setOnTagClickListener((view, position, parent) -> onTagClickListener.onTagClick(helper.getAbsoluteAdapterPosition(), view, position, parent));
    }

    /**
     * adapterPosition selects the group, position selects the tag within that group.
     */
    public interface OnTagClickListener {
        boolean onTagClick(int adapterPosition, View view, int position, FlowLayout parent);
    }
}
