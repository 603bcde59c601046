/*
 * Bottom sheet for choosing which gift, or which mic positions, trigger a QR code, going by its
 * title texts. In gift mode only one item can be selected at a time. In mic mode items toggle
 * independently, and a select-all control shows whether every item is selected. The choice is kept
 * in the select flag of the beans passed in. Confirming dismisses the sheet and then posts a
 * RoomAddGroupEvent of 0 for gifts or 1 for mic positions.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;
import com.telvero.buding.R;
import com.telvero.buding.event.RoomAddGroupEvent;
import com.telvero.buding.model.GiftListModel;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class AddGroupSelectDialog extends BottomPopupView {
    public AddGroupSelectDialog(Context context) {
        super(context);
    }

    public AddGroupSelectDialog(Context context, boolean isGift, List<GiftListModel.ListBean> giftList, List<GiftListModel.ListBean> wheatList) {
        super(context);
        this.isGift = isGift;
        this.giftList = giftList;
        this.wheatList = wheatList;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    private BaseQuickAdapter<GiftListModel.ListBean, BaseViewHolder> listAdapter;
    private boolean isGift;
    private List<GiftListModel.ListBean> giftList;
    private List<GiftListModel.ListBean> wheatList;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_add_group_select_gift_dialog;
    }

    @Override
    protected void onCreate() {
        ButterKnife.bind(this);
        // The select-all control is shown only in mic mode.
        tvAllSelect.setVisibility(isGift ? GONE : VISIBLE);
        tvTitle.setText(isGift ? "请选择触发二维码的礼物" : "请选择触发二维码的麦位 (可多选)");
        initAdapter();
        if (isGift) {
            listAdapter.setNewData(giftList);
        } else {
            listAdapter.setNewData(wheatList);
            int selectSize = 0;
            for (GiftListModel.ListBean bean : listAdapter.getData()) {
                if (bean.isSelect()) selectSize++;
            }
            // With 3 mic positions of which 2 are preselected, 2 != 3 leaves select-all off; an
            // empty list gives 0 == 0 and shows it on.
            tvAllSelect.setSelected(selectSize == listAdapter.getData().size());
        }
        listAdapter.setOnItemClickListener(((adapter, view, position) -> {
            GiftListModel.ListBean data = listAdapter.getItem(position);
            if (data == null) return;
            if (isGift) {
                // Clearing every flag before setting the tapped one keeps the gift choice single;
                // the full refresh also redraws the previously selected row.
                for (GiftListModel.ListBean datum : listAdapter.getData()) {
                    datum.setSelect(false);
                }
                data.setSelect(true);
                listAdapter.notifyDataSetChanged();
            } else {
                data.setSelect(!data.isSelect());
                int selectSize = 0;
                for (GiftListModel.ListBean bean : listAdapter.getData()) {
                    if (bean.isSelect()) selectSize++;
                }
                tvAllSelect.setSelected(selectSize == listAdapter.getData().size());
                // Only the tapped row changed, so only that position is refreshed.
                listAdapter.setData(position, data);
            }
        }));
    }

    private void initAdapter() {
        listAdapter = new BaseQuickAdapter<GiftListModel.ListBean, BaseViewHolder>(R.layout.item_add_group_select) {
            @Override
            protected void convert(BaseViewHolder helper, GiftListModel.ListBean item) {
                TextView tv_content = helper.getView(R.id.tv_content);
                // Gift rows read "name(price金币)", formatted with Locale.CHINA; mic rows show just
                // the name.
                tv_content.setText(isGift ? String.format(Locale.CHINA,"%s(%s金币)",item.getName(),item.getPrice()) :
                        item.getName());
                tv_content.setSelected(item.isSelect());
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(listAdapter);
        recyclerView.setHasFixedSize(true);
    }

    @OnClick({R.id.tv_all_select, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_select:
                for (GiftListModel.ListBean datum : listAdapter.getData()) {
                    // The current select-all state is read before the next line flips it. If it
                    // was off, every item becomes selected and the control turns on; if it was on,
                    // everything is cleared and it turns off.
                    datum.setSelect(!tvAllSelect.isSelected());
                }
                tvAllSelect.setSelected(!tvAllSelect.isSelected());
                listAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // The event is posted only after the dismiss animation completes.
                dismissWith(()-> EventBus.getDefault().post(new RoomAddGroupEvent(isGift ? 0 : 1)));
                break;
        }
    }
}
