/*
 * Centered XPopup dialog that keeps a reward list, a coin string and a dismiss listener given at
 * construction. The context-only constructor leaves all three null.
 */
package com.telvero.buding.ui.room;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.telvero.buding.R;
import com.telvero.buding.dialog.EggResultDialog;
import com.telvero.buding.model.RewardListModel;

import java.util.List;

public class EggResultDialog2 extends CenterPopupView {
    private List<RewardListModel> list;
    private String coin;
    private EggResultDialog.OnDismissListener onDismissListener;

    public EggResultDialog2(Context context, List<RewardListModel> list, String coin, EggResultDialog.OnDismissListener onDismissListener) {
        super(context);
        this.list = list;
        this.coin = coin;
        this.onDismissListener = onDismissListener;
    }

    public EggResultDialog2(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_egg_result_dialog;
    }
}
