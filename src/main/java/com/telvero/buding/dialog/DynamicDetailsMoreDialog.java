/*
 * Shows a bottom sheet grid of entries for a post or a room and forwards the tapped entry to an
 * OnSelectListener. onCreate builds the entry list from the flags. Four fixed entries always come
 * first. Outside a room, these are followed by either a delete entry for the user's own item or
 * report and block entries for someone else's. A tap reports the adapter position with the entry's
 * title and dismisses, while the cancel button only dismisses.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailsMoreDialog extends BottomPopupView {
    private boolean isMe;
    private boolean isRoom;
    private OnSelectListener onSelectListener;

    public DynamicDetailsMoreDialog(Context context) {
        super(context);
    }

    public DynamicDetailsMoreDialog(Context context, boolean isMe, OnSelectListener onSelectListener) {
        super(context);
        this.isMe = isMe;
        this.onSelectListener = onSelectListener;
    }

    public DynamicDetailsMoreDialog(Context context, boolean isRoom, boolean isMe, OnSelectListener onSelectListener) {
        super(context);
        this.isMe = isMe;
        this.isRoom = isRoom;
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate() {
        List<More> list = new ArrayList<>();
        list.add(new More("微信", R.mipmap.ic_wx_icon));
        list.add(new More("朋友圈", R.mipmap.ic_wx_friends_icon));
        list.add(new More("QQ", R.mipmap.ic_qq_icon));
        list.add(new More("QQ空间", R.mipmap.ic_qq_space_icon));
        // In a room neither extra set is added, so the grid holds only the four fixed entries.
        if (!isRoom) {
            if (isMe) {
                list.add(new More("删除", R.mipmap.ic_delete_icon));
            } else {
                list.add(new More("举报", R.mipmap.ic_report_icon_1));
                list.add(new More("拉黑", R.mipmap.ic_shielding_icon));
            }
        }

        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        BaseQuickAdapter<More, BaseViewHolder> adapter = new BaseQuickAdapter<More, BaseViewHolder>(R.layout.item_dynamic_details_more, list) {
            @Override
            protected void convert(BaseViewHolder holder, More item) {
                holder.setImageResource(R.id.iv_image,item.icon);
                holder.setText(R.id.tv_title,item.title);
            }
        };
        recycler_view.setAdapter(adapter);
        // Four columns put the fixed entries on the first row; any extra entries wrap to a second
        // row.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(),4));
        recycler_view.setHasFixedSize(true);

        adapter.setOnItemClickListener((a,view,position)->{
            // Index 4 is delete for the owner but report for others, so past the fixed four the
            // title is what tells the entries apart.
            onSelectListener.onSelect(position,list.get(position).title);
            dismiss();
        });

        findViewById(R.id.tv_cancel).setOnClickListener(v->{
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dynamic_details_dialog;
    }


    /**
     * Pairs a label with a drawable resource id for one grid cell.
     */
    private static class More {
        public String title;
        public int icon;

        public More(String title, int icon) {
            this.title = title;
            this.icon = icon;
        }
    }
}
