/*
 * Binds the views of a CpDataCardActivity layout into the activity's fields and routes clicks on
 * five views to its onViewClicked. unbind undoes all of it. The constructor looks up each view by
 * id in the given root and casts it when the field has a concrete type. Four clickable views also
 * fill a field, while the close view only gets a listener. The five clickable views are held in
 * their own fields so unbind can detach their listeners after the target fields are nulled.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.telvero.buding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CpDataCardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here is how a second unbind call is
     * detected.
     */
    private CpDataCardActivity target;

    /**
     * Kept only so unbind can detach the click listener; each of these five fields holds one
     * clickable view found in the constructor.
     */
    private View view7f090230;
    private View view7f09028e;
    private View view7f09024e;
    private View view7f090253;
    private View view7f090244;


    /**
     * Uses the window's decor view as the lookup root, so the layout must already be set on the
     * activity when this runs, or the required lookups fail.
     */
    public CpDataCardActivity_ViewBinding(CpDataCardActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public CpDataCardActivity_ViewBinding(final CpDataCardActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception carrying the quoted description if the id
        // is absent or the view is not of the requested type; nothing here is bound optionally.
        target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", ConvenientBanner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tvUserLabel'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        // The raw view is stored first and then cast for the activity field, so the same instance
        // gets the listener and can be detached later.
        view7f09024e = Utils.findRequiredView(source, R.id.iv_dating_purpose, "field 'ivDatingPurpose' and method 'onViewClicked'");
        target.ivDatingPurpose = Utils.castView(view7f09024e, R.id.iv_dating_purpose, "field 'ivDatingPurpose'", ImageView.class);
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once. Every listener passes the
        // clicked view so the activity can switch on its id.
        view7f09024e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDatingManifesto = Utils.findRequiredViewAsType(source, R.id.tv_dating_manifesto, "field 'tvDatingManifesto'", TextView.class);
        view7f090230 = Utils.findRequiredView(source, R.id.iv_audio_bg, "field 'ivAudioBg' and method 'onViewClicked'");
        target.ivAudioBg = Utils.castView(view7f090230, R.id.iv_audio_bg, "field 'ivAudioBg'", ImageView.class);
        view7f090230.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        view7f09028e = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = Utils.castView(view7f09028e, R.id.iv_more, "field 'ivMore'", ImageView.class);
        view7f09028e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDataAudit = Utils.findRequiredViewAsType(source, R.id.tv_data_audit, "field 'tvDataAudit'", TextView.class);
        target.viewDataAuditBg = Utils.findRequiredView(source, R.id.view_data_audit_bg, "field 'viewDataAuditBg'");
        view7f090253 = Utils.findRequiredView(source, R.id.iv_edit_data, "field 'ivEditData' and method 'onViewClicked'");
        target.ivEditData = Utils.castView(view7f090253, R.id.iv_edit_data, "field 'ivEditData'", ImageView.class);
        view7f090253.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvDatingManifestoText = Utils.findRequiredViewAsType(source, R.id.tv_dating_manifesto_text, "field 'tvDatingManifestoText'", TextView.class);
        target.tvVoiceSignatureText = Utils.findRequiredViewAsType(source, R.id.tv_voice_signature_text, "field 'tvVoiceSignatureText'", TextView.class);
        target.tvPersonalityLabelText = Utils.findRequiredViewAsType(source, R.id.tv_personality_label_text, "field 'tvPersonalityLabelText'", TextView.class);
        // The close button has no activity field; it is bound only for its click.
        view7f090244 = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090244.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CpDataCardActivity target = this.target;
        // A second call fails fast rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references, and clearing each
        // listener breaks the link from the view back to this binding and the target.
        target.bannerLayout = null;
        target.tvName = null;
        target.tvAge = null;
        target.tvUserLabel = null;
        target.tvCity = null;
        target.tvId = null;
        target.ivDatingPurpose = null;
        target.tvDatingManifesto = null;
        target.ivAudioBg = null;
        target.tvAudio = null;
        target.flowLayout = null;
        target.ivMore = null;
        target.tvDataAudit = null;
        target.viewDataAuditBg = null;
        target.ivEditData = null;
        target.tvDatingManifestoText = null;
        target.tvVoiceSignatureText = null;
        target.tvPersonalityLabelText = null;

        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f09028e.setOnClickListener(null);
        view7f09028e = null;
        view7f090253.setOnClickListener(null);
        view7f090253 = null;
        view7f090244.setOnClickListener(null);
        view7f090244 = null;
    }
}
