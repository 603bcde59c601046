/*
 * Popup attached to an anchor view that lists preset gift quantities and reports the chosen one to
 * an OnSelectListener. The two-argument constructor fills the list, and onCreate shows it through
 * a quick adapter. A click on a preset returns it at once. A click on the final row opens
 * GivingGiftInputNumDialog for a typed amount instead. The one-argument constructor leaves the
 * list empty.
 */
package com.telvero.buding.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

import java.util.ArrayList;
import java.util.List;

public class GivingGiftNumDialog extends AttachPopupView {

    private BaseQuickAdapter<GiftNum, BaseViewHolder> listAdapter;
    private OnSelectListener onSelectListener;
    /**
     * Rows in display order. The free-entry row must stay last, because a click on the last
     * position opens the input dialog instead of returning that row's num.
     */
    private List<GiftNum> list = new ArrayList<>();

    public GivingGiftNumDialog(@NonNull Context context) {
        super(context);
    }

    public GivingGiftNumDialog(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;

        list.add(new GiftNum("1", "一心一意"));
        list.add(new GiftNum("10", "十全十美"));
        list.add(new GiftNum("66", "一切顺利"));
        list.add(new GiftNum("99", "长长久久"));
        list.add(new GiftNum("188", "要抱抱"));
        list.add(new GiftNum("520", "我爱你"));
        list.add(new GiftNum("1314", "一生一世"));
        // The empty title hides the title view for this row, so its num text alone serves as the
        // label.
        list.add(new GiftNum("其他数量", ""));
    }

    @Override
    protected void onCreate() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        listAdapter = new BaseQuickAdapter<GiftNum, BaseViewHolder>(R.layout.item_giving_gift_num_list, list) {
            @Override
            protected void convert(BaseViewHolder helper, GiftNum item) {
                // setGone with true shows the view and with false hides it, so the title shows
                // only when it is non-empty.
                helper.setText(R.id.tv_num, item.num)
                        .setText(R.id.tv_text, item.title)
                        .setGone(R.id.tv_text, !TextUtils.isEmpty(item.title));
            }
        };
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // With the eight rows above, position 7 opens the input dialog, while position 3
            // reports "99".
            if (position == listAdapter.getItemCount() - 1) {
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(false)
                        .asCustom(new GivingGiftInputNumDialog(getContext(), (position1, text) -> {
                            // The input dialog reports -1 and its raw text. This popup is
                            // dismissed only after that value has been forwarded.
                            onSelectListener.onSelect(position1, text);
                            dismiss();
                        }))
                        .show();
            } else {
                // The preset's num string, not a parsed count, is passed once the popup has
                // closed.
                dismissWith(() -> {
                    onSelectListener.onSelect(position, list.get(position).num);
                });
            }
        });
    }

    static class GiftNum {
        public GiftNum(String num, String title) {
            this.num = num;
            this.title = title;
        }

        String num;
        String title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_giving_gift_num_dialog;
    }

}
