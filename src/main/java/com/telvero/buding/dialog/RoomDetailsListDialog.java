/*
 * Lists room detail entries in a centered popup, showing each entry's nickname, user id and a 魅力值
 * (exp) line through a BaseQuickAdapter row layout. ButterKnife binds the recycler view and the
 * close image in onCreate, and the close click dismisses the popup. An empty-state view appears
 * when the list has no items.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.RoomDetailsModel;
import com.telvero.buding.utils.EmptyViewUtil;

import java.util.List;

/**
 * 房间详情列表
 */
public class RoomDetailsListDialog extends CenterPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_bg_1)
    View viewBg1;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Supplied by the two-argument constructor and given to the adapter as its data.
     */
    private List<RoomDetailsModel> list;

    public RoomDetailsListDialog(Context context) {
        super(context);
    }

    public RoomDetailsListDialog(Context context, List<RoomDetailsModel> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Must run before recyclerView is used, because the generated binding is what assigns the
        // field.
        ButterKnife.bind(this);

        BaseQuickAdapter adapter = new BaseQuickAdapter<RoomDetailsModel, BaseViewHolder>(R.layout.item_room_details, list) {
            @Override
            protected void convert(BaseViewHolder helper, RoomDetailsModel item) {
                helper.setText(R.id.tv_nickname, item.getNickname());
                // Appending "" makes sure a String reaches setText, so a numeric id is never read
                // as a string resource id.
                helper.setText(R.id.tv_id, item.getUser_id() + "");
                helper.setText(R.id.tv_exp, "魅力值：" + item.getExp());
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);

        // Ties the adapter to this RecyclerView, which the empty view on the next line relies on.
        adapter.bindToRecyclerView(recyclerView);
        // Shown in place of rows when the list is empty.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_room_details_dialog;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
