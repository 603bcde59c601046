/*
 * Wires PersonalDataDialog's fifteen annotated fields to views in its layout and routes eight of
 * them to onViewClicked. The constructor looks up each view in the source, which is the dialog
 * itself in the one-argument form, and throws if one is missing or has the wrong type. A view that
 * also needs a click handler is found first, cast for its field, remembered in a ClickView field
 * and given a debouncing listener that calls onViewClicked. unbind, allowed once, nulls every
 * field on the dialog and then detaches the eight listeners through the remembered views.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class PersonalDataDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private PersonalDataDialog target;

    /**
     * Each of these fields keeps a view that received a listener, so unbind can still reach it
     * after the dialog's own field has been nulled.
     */
    private View tvIdClickView;
    private View ivReportClickView;
    private View ivTaHomePagerClickView;
    private View ivAtClickView;
    private View ivTransferClickView;
    private View ivGiveClickView;
    private View ivPrivateChatClickView;
    private View ivLikeClickView;

    public PersonalDataDialog_ViewBinding(PersonalDataDialog target) {
        this(target, target);
    }

    /**
     * Each lookup fails at once with an exception naming the field, so every id used here must
     * exist in the dialog's layout.
     */
    public PersonalDataDialog_ViewBinding(PersonalDataDialog target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // tv_id is both a field and a click target, so it is fetched as a plain View first and
        // cast to TextView for the field, while the uncast view keeps the listener.
        View tvIdView = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
        target.tvId = Utils.castView(tvIdView, R.id.tv_id, "field 'tvId'", TextView.class);
        tvIdClickView = tvIdView;
        // The debouncing listener drops repeat taps that arrive before the previous one has been
        // handled, and it passes the view on so onViewClicked can switch on its id.
        tvIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.ivLabel2 = Utils.findRequiredViewAsType(source, R.id.iv_label_2, "field 'ivLabel2'", ImageView.class);
        target.ivLabel3 = Utils.findRequiredViewAsType(source, R.id.iv_label_3, "field 'ivLabel3'", ImageView.class);

        View ivReportView = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClicked'");
        target.ivReport = Utils.castView(ivReportView, R.id.iv_report, "field 'ivReport'", ImageView.class);
        ivReportClickView = ivReportView;
        ivReportView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivTaHomePagerView = Utils.findRequiredView(source, R.id.iv_ta_home_pager, "field 'ivTaHomePager' and method 'onViewClicked'");
        target.ivTaHomePager = Utils.castView(ivTaHomePagerView, R.id.iv_ta_home_pager, "field 'ivTaHomePager'", ImageView.class);
        ivTaHomePagerClickView = ivTaHomePagerView;
        ivTaHomePagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivAtView = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
        target.ivAt = Utils.castView(ivAtView, R.id.iv_at, "field 'ivAt'", ImageView.class);
        ivAtClickView = ivAtView;
        ivAtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivTransferView = Utils.findRequiredView(source, R.id.iv_transfer, "field 'ivTransfer' and method 'onViewClicked'");
        target.ivTransfer = Utils.castView(ivTransferView, R.id.iv_transfer, "field 'ivTransfer'", ImageView.class);
        ivTransferClickView = ivTransferView;
        ivTransferView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivGiveView = Utils.findRequiredView(source, R.id.iv_give, "field 'ivGive' and method 'onViewClicked'");
        target.ivGive = Utils.castView(ivGiveView, R.id.iv_give, "field 'ivGive'", ImageView.class);
        ivGiveClickView = ivGiveView;
        ivGiveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivPrivateChatView = Utils.findRequiredView(source, R.id.iv_private_chat, "field 'ivPrivateChat' and method 'onViewClicked'");
        target.ivPrivateChat = Utils.castView(ivPrivateChatView, R.id.iv_private_chat, "field 'ivPrivateChat'", ImageView.class);
        ivPrivateChatClickView = ivPrivateChatView;
        ivPrivateChatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View ivLikeView = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(ivLikeView, R.id.iv_like, "field 'ivLike'", ImageView.class);
        ivLikeClickView = ivLikeView;
        ivLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // ivLiang has no click handler, so the typed lookup alone is enough.
        target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call finds the target already null and throws, so callers must unbind exactly
        // once.
        PersonalDataDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvId = null;
        target.tvFans = null;
        target.tvSex = null;
        target.ivLabel2 = null;
        target.ivLabel3 = null;
        target.ivReport = null;
        target.ivTaHomePager = null;
        target.ivAt = null;
        target.ivTransfer = null;
        target.ivGive = null;
        target.ivPrivateChat = null;
        target.ivLike = null;
        target.ivLiang = null;

        // The listeners are removed through the kept references because the dialog's fields were
        // already set to null above.
        tvIdClickView.setOnClickListener(null);
        tvIdClickView = null;

        ivReportClickView.setOnClickListener(null);
        ivReportClickView = null;

        ivTaHomePagerClickView.setOnClickListener(null);
        ivTaHomePagerClickView = null;

        ivAtClickView.setOnClickListener(null);
        ivAtClickView = null;

        ivTransferClickView.setOnClickListener(null);
        ivTransferClickView = null;

        ivGiveClickView.setOnClickListener(null);
        ivGiveClickView = null;

        ivPrivateChatClickView.setOnClickListener(null);
        ivPrivateChatClickView = null;

        ivLikeClickView.setOnClickListener(null);
        ivLikeClickView = null;
    }
}
