/*
 * Shows lottery history entries in a vertical list inside a centred popup, which the close icon
 * dismisses. The list is passed in through the two-argument constructor and is read only in
 * onCreate. There, view binding runs before the adapter and layout manager are attached. With the
 * one-argument constructor the list stays null.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.model.LotteryHistoryListModel;

import java.util.List;
import java.util.Locale;

public class LuckyDrawRecordListDialog extends CenterPopupView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private List<LotteryHistoryListModel.ListBean> list;

    public LuckyDrawRecordListDialog(@NonNull Context context, List<LotteryHistoryListModel.ListBean> list) {
        super(context);
        this.list = list;
    }

    public LuckyDrawRecordListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Each row shows the creation time, the reward name, and the count written as x followed
        // by the number, so an item with number 5 reads x5.
        recyclerView.setAdapter(new BaseQuickAdapter<LotteryHistoryListModel.ListBean, BaseViewHolder>(R.layout.item_lucky_draw_record_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, LotteryHistoryListModel.ListBean item) {
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Type 2 rewards also show the day count and a day unit after the name, for
                // example the name, then 7, then the unit.
                if (item.getType() == 2) {
                    helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s%s天", item.getReward_name(), item.getDay()));
                } else {
                    helper.setText(R.id.tv_name, item.getReward_name());
                }
                helper.setText(R.id.tv_num, String.format(Locale.CHINA, "x%s", item.getNumber()));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_lucky_draw_record_list_dialog;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
