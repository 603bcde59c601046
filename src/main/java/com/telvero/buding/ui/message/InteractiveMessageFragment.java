/*
 * Shows a fixed list of five interactive-message rows whose look is chosen by row position, not by
 * the row data. getAdapter creates listAdapter, and getData fills it and binds it to the recycler
 * view. newInstance stores the tab title under the "type" argument key.
 */
package com.telvero.buding.ui.message;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.ListFragment;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;

import java.util.ArrayList;
import java.util.List;

public class InteractiveMessageFragment extends ListFragment {


    /**
     * Stores the given title under the "type" key of the arguments.
     */
    public static InteractiveMessageFragment newInstance(String type) {
        InteractiveMessageFragment fragment = new InteractiveMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private BaseQuickAdapter<String, BaseViewHolder> listAdapter;

    @Override
    protected void getData() {
        // Five empty strings give five rows; convert never reads the string, so each row's content
        // depends only on its position.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        listAdapter.setNewData(list);

        //设置背景色灰色
        refreshLayout.setBackgroundColor(ColorUtils.getColor(R.color.color_f7f7f7));
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        return listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_interactive_message_list) {

            @Override
            protected void convert(BaseViewHolder holder, String bean) {

                //头像
                ImageUtils.displayHead(holder.getView(R.id.iv_head), "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimage.biaobaiju.com%2Fuploads%2F20180210%2F23%2F1518276321-uFVsfzKQBm.jpg&refer=http%3A%2F%2Fimage.biaobaiju.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1629376115&t=a48960959adea509ea783571bd43ee83");
                // Text and colour are reset on every bind because rows are recycled; without this,
                // a row reused from position 3 would keep its recoloured text.
                holder.setText(R.id.tv_content, "我开始关注你啦~");
                holder.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_848484));

                // Position 0 shows only tv_like, position 1 only the like icon, and every later
                // position only the image.
                if (holder.getAbsoluteAdapterPosition() == 0) {
                    holder.setGone(R.id.iv_image, false);
                    holder.setGone(R.id.iv_interactive_like, false);
                    holder.setGone(R.id.tv_like, true);
                } else if (holder.getAbsoluteAdapterPosition() == 1) {
                    holder.setGone(R.id.iv_image, false);
                    holder.setGone(R.id.iv_interactive_like, true);
                    holder.setGone(R.id.tv_like, false);
                } else {
                    holder.setGone(R.id.iv_image, true);
                    holder.setGone(R.id.iv_interactive_like, false);
                    holder.setGone(R.id.tv_like, false);
                }

                if (holder.getAbsoluteAdapterPosition() == 2) {
                    // Row 2 replaces the text with a styled string in which the name inside it is
                    // coloured color_8886ff.
                    holder.setText(R.id.tv_content, TextProcessing.setSizeAndColor("回复小鱼：哈哈哈哈哈哈哈", "小鱼", 0.0F, R.color.color_8886ff));
                }

                if (holder.getAbsoluteAdapterPosition() == 3) {
                    // Row 3 overrides both the text and the colour set above.
                    holder.setText(R.id.tv_content, "@了你");
                    holder.setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.color_8886ff));
                }


            }
        };
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_refresh_recycler_view;
    }
}
