/*
 * Binds five views of RankingListActivity and sends clicks on the switch label to the activity's
 * onViewClicked through a debounced listener. unbind clears those fields and detaches the
 * listener, and it can run only once.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingListActivity_ViewBinding implements Unbinder {
    private RankingListActivity target;

    private View view7f0905a5;

    /**
     * Uses the window's decor view as the lookup root, so it must run after the activity's content
     * view has been set.
     */
    public RankingListActivity_ViewBinding(RankingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
        this.target = target;

        View view;
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // tv_switch is both a field and a click source, so the raw view is kept for unbind and
        // cast separately for the field.
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        view7f0905a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        // Clearing target first turns any second unbind into an IllegalStateException.
        RankingListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivTopBg = null;
        target.titleBar = null;
        target.tvSwitch = null;
        target.magicIndicator = null;
        target.viewPager = null;

        view7f0905a5.setOnClickListener(null);
        view7f0905a5 = null;
    }
}
