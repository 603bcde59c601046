/*
 * Offers a two-entry attached popup for picking a ranking. Tapping tv_text_1 reports index 0 and
 * tapping tv_text_2 reports index 1, each with its label, to the OnSelectListener from the
 * two-argument constructor. The listener runs before the popup closes.
 */
package com.telvero.buding.dialog;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telvero.buding.R;

public class RankingListDialog extends AttachPopupView {
    private OnSelectListener onSelectListener;

    public RankingListDialog(Context context) {
        super(context);
    }

    public RankingListDialog(Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_ranking_list_dialog;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.tv_text_1).setOnClickListener(v -> {
            onSelectListener.onSelect(0, "财富榜");
            dismiss();
        });
        findViewById(R.id.tv_text_2).setOnClickListener(v -> {
            onSelectListener.onSelect(1, "魅力榜");
            dismiss();
        });
    }
}
