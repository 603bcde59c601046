/*
 * Binds the views of the GameMoraFragment layout into the fragment's fields and sends clicks on
 * twelve of them to the fragment's single onViewClicked method, using ButterKnife's lookup
 * helpers. The constructor must run after the layout under source is inflated, because each
 * required lookup throws when an id is absent or the view has the wrong type. Thirteen fragment
 * fields are filled, and twelve views get a debouncing click listener that is also stored here.
 * unbind undoes both steps and works only once; a second call throws IllegalStateException.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The binding is live from construction until unbind, and a non-null target marks it as live.
 */
public class GameMoraFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value here is how unbind detects a
     * repeated call.
     */
    private GameMoraFragment target;

    /**
     * Each of these twelve fields keeps one view that received a click listener, because unbind
     * must call setOnClickListener(null) on that exact view; views bound only as fields, such as
     * tvNum, need no entry here.
     */
    private View view7f09053d;
    private View view7f09053c;
    private View view7f090225;
    private View view7f090226;
    private View view7f090227;
    private View view7f0904a8;
    private View view7f0904a9;
    private View view7f0904aa;
    private View view7f090570;
    private View view7f0902ba;
    private View view7f0902a1;
    private View view7f09028c;

    /**
     * source is the root searched for every id; target is captured by each anonymous listener
     * below, which is why it is declared final.
     */
    public GameMoraFragment_ViewBinding(final GameMoraFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message thrown when the id is missing,
        // naming both the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.tv_mora_list, "field 'tvMoraList' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws with the field description if
        // it is some other type.
        target.tvMoraList = Utils.castView(view, R.id.tv_mora_list, "field 'tvMoraList'", TextView.class);
        // Kept so unbind can later detach the listener from this same view.
        view7f09053d = view;
        // Every listener forwards to the same onViewClicked, so the fragment tells the views apart
        // by id. The debouncing base uses a flag shared by all such listeners, so after one click,
        // clicks on any bound view are dropped until the main thread runs the posted re-enable
        // step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mora, "field 'tvMora' and method 'onViewClicked'");
        target.tvMora = Utils.castView(view, R.id.tv_mora, "field 'tvMora'", TextView.class);
        view7f09053c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three iv views are checked against ImageView rather than TextView, but are otherwise
        // wired exactly like the text views above.
        view = Utils.findRequiredView(source, R.id.iv_1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, R.id.iv_1, "field 'iv1'", ImageView.class);
        view7f090225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(view, R.id.iv_2, "field 'iv2'", ImageView.class);
        view7f090226 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(view, R.id.iv_3, "field 'iv3'", ImageView.class);
        view7f090227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_1, "field 'tv1' and method 'onViewClicked'");
        target.tv1 = Utils.castView(view, R.id.tv_1, "field 'tv1'", TextView.class);
        view7f0904a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_2, "field 'tv2' and method 'onViewClicked'");
        target.tv2 = Utils.castView(view, R.id.tv_2, "field 'tv2'", TextView.class);
        view7f0904a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_3, "field 'tv3' and method 'onViewClicked'");
        target.tv3 = Utils.castView(view, R.id.tv_3, "field 'tv3'", TextView.class);
        view7f0904aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These five views are only assigned to fields and get no listener; findRequiredViewAsType
        // does the lookup and the type check in one call.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // From here on, the views are wired for clicks only: the fragment keeps no field for them,
        // so the found view is stored only in this binding's own field.
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        view7f090570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onViewClicked'");
        view7f0902ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
        view7f0902a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mora, "method 'onViewClicked'");
        view7f09028c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fragment's view fields, then detaches and forgets every listener; after this the
     * binding holds no references to views or to the fragment.
     */
    @Override
    public void unbind() {
        GameMoraFragment target = this.target;
        // A second unbind finds target already null and fails here instead of dereferencing the
        // cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the remaining steps, so the binding has dropped the fragment even while
        // it is still clearing fields.
        this.target = null;

        // Nulls the fragment's fields so it no longer points at views that may belong to a
        // destroyed layout.
        target.tvMoraList = null;
        target.tvMora = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tvNum = null;
        target.tvBalance = null;
        target.clLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Each anonymous listener holds a reference to target, so a listener left on a view would
        // keep the fragment reachable through that view.
        view7f09053d.setOnClickListener(null);
        view7f09053d = null;
        view7f09053c.setOnClickListener(null);
        view7f09053c = null;
        view7f090225.setOnClickListener(null);
        view7f090225 = null;
        view7f090226.setOnClickListener(null);
        view7f090226 = null;
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f0904a8.setOnClickListener(null);
        view7f0904a8 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        view7f0904aa.setOnClickListener(null);
        view7f0904aa = null;
        view7f090570.setOnClickListener(null);
        view7f090570 = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f0902a1.setOnClickListener(null);
        view7f0902a1 = null;
        view7f09028c.setOnClickListener(null);
        view7f09028c = null;
    }
}
