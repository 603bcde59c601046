/*
 * Connects EditCpDataCardActivity's annotated fields to the views of its layout and routes their
 * clicks. The constructor looks up each view by id in source, casts it and stores it in the
 * activity's field. For the fifteen clickable views, it also keeps a private reference and
 * installs a listener that forwards to onViewClicked. unbind reverses all of this: it nulls the
 * activity's fields, detaches each listener and drops the private references. A second call
 * throws, so each instance may be unbound only once.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditCpDataCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private EditCpDataCardActivity target;

  /**
   * Clickable views are held here as well, so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View ivImage1View;
  private View ivImage2View;
  private View ivImage3View;
  private View ivImage4View;
  private View ivImage5View;
  private View ivImage6View;
  private View tvDatingPurposeTextView;
  private View tvVoiceSignatureTextView;
  private View tvVoiceTemperamentTextView;
  private View tvPersonalityLabelTextView;
  private View ivClose2View;
  private View ivClose3View;
  private View ivClose4View;
  private View ivClose5View;
  private View ivClose6View;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set on the
   * activity; otherwise the required lookups fail.
   */
  public EditCpDataCardActivity_ViewBinding(EditCpDataCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCpDataCardActivity_ViewBinding(final EditCpDataCardActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast and listener setup.
    View view;
    // Views with no click handler are found and cast in one call. A missing id raises an error
    // whose message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // Clickable views are found first and cast separately, because the uncast view is also needed
    // for the listener and for unbind. The message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_image_1, "field 'ivImage1' and method 'onViewClicked'");
    target.ivImage1 = Utils.castView(view, R.id.iv_image_1, "field 'ivImage1'", ImageView.class);
    ivImage1View = view;
    // The debouncing listener lets rapid repeated taps reach onViewClicked once instead of several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_2, "field 'ivImage2' and method 'onViewClicked'");
    target.ivImage2 = Utils.castView(view, R.id.iv_image_2, "field 'ivImage2'", ImageView.class);
    ivImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_3, "field 'ivImage3' and method 'onViewClicked'");
    target.ivImage3 = Utils.castView(view, R.id.iv_image_3, "field 'ivImage3'", ImageView.class);
    ivImage3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_4, "field 'ivImage4' and method 'onViewClicked'");
    target.ivImage4 = Utils.castView(view, R.id.iv_image_4, "field 'ivImage4'", ImageView.class);
    ivImage4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_5, "field 'ivImage5' and method 'onViewClicked'");
    target.ivImage5 = Utils.castView(view, R.id.iv_image_5, "field 'ivImage5'", ImageView.class);
    ivImage5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_6, "field 'ivImage6' and method 'onViewClicked'");
    target.ivImage6 = Utils.castView(view, R.id.iv_image_6, "field 'ivImage6'", ImageView.class);
    ivImage6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dating-purpose label is clickable, and it opens the purpose dialog in the activity.
    view = Utils.findRequiredView(source, R.id.tv_dating_purpose_text, "field 'tvDatingPurposeText' and method 'onViewClicked'");
    target.tvDatingPurposeText = Utils.castView(view, R.id.tv_dating_purpose_text, "field 'tvDatingPurposeText'", TextView.class);
    tvDatingPurposeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The value and input views under each label only get field bindings, so tapping them calls
    // nothing.
    target.tvDatingPurpose = Utils.findRequiredViewAsType(source, R.id.tv_dating_purpose, "field 'tvDatingPurpose'", TextView.class);
    target.tvDatingManifestoText = Utils.findRequiredViewAsType(source, R.id.tv_dating_manifesto_text, "field 'tvDatingManifestoText'", TextView.class);
    target.etDatingManifesto = Utils.findRequiredViewAsType(source, R.id.et_dating_manifesto, "field 'etDatingManifesto'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_voice_signature_text, "field 'tvVoiceSignatureText' and method 'onViewClicked'");
    target.tvVoiceSignatureText = Utils.castView(view, R.id.tv_voice_signature_text, "field 'tvVoiceSignatureText'", TextView.class);
    tvVoiceSignatureTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceSignature = Utils.findRequiredViewAsType(source, R.id.tv_voice_signature, "field 'tvVoiceSignature'", TextView.class);
    // Bound for clicks like the other labels; the activity's switch has an empty case for this id.
    view = Utils.findRequiredView(source, R.id.tv_voice_temperament_text, "field 'tvVoiceTemperamentText' and method 'onViewClicked'");
    target.tvVoiceTemperamentText = Utils.castView(view, R.id.tv_voice_temperament_text, "field 'tvVoiceTemperamentText'", TextView.class);
    tvVoiceTemperamentTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVoiceTemperament = Utils.findRequiredViewAsType(source, R.id.tv_voice_temperament, "field 'tvVoiceTemperament'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_personality_label_text, "field 'tvPersonalityLabelText' and method 'onViewClicked'");
    target.tvPersonalityLabelText = Utils.castView(view, R.id.tv_personality_label_text, "field 'tvPersonalityLabelText'", TextView.class);
    tvPersonalityLabelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tag container is bound as TagFlowLayout so the activity can set its adapter directly.
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // Close buttons start at slot 2; slot 1 has none, so five close views are bound here.
    view = Utils.findRequiredView(source, R.id.iv_close_2, "field 'ivClose2' and method 'onViewClicked'");
    target.ivClose2 = Utils.castView(view, R.id.iv_close_2, "field 'ivClose2'", ImageView.class);
    ivClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_3, "field 'ivClose3' and method 'onViewClicked'");
    target.ivClose3 = Utils.castView(view, R.id.iv_close_3, "field 'ivClose3'", ImageView.class);
    ivClose3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_4, "field 'ivClose4' and method 'onViewClicked'");
    target.ivClose4 = Utils.castView(view, R.id.iv_close_4, "field 'ivClose4'", ImageView.class);
    ivClose4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_5, "field 'ivClose5' and method 'onViewClicked'");
    target.ivClose5 = Utils.castView(view, R.id.iv_close_5, "field 'ivClose5'", ImageView.class);
    ivClose5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_6, "field 'ivClose6' and method 'onViewClicked'");
    target.ivClose6 = Utils.castView(view, R.id.iv_close_6, "field 'ivClose6'", ImageView.class);
    ivClose6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The activity's fields are released first, then each stored view loses its listener, which held
   * a reference back to the activity.
   */
  @Override
  public void unbind() {
    EditCpDataCardActivity target = this.target;
    // Reading target into a local first lets the method clear the field at once and still null the
    // activity's fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding views after unbinding; its code must
    // not touch them afterwards.
    target.titleBar = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.ivImage4 = null;
    target.ivImage5 = null;
    target.ivImage6 = null;
    target.tvDatingPurposeText = null;
    target.tvDatingPurpose = null;
    target.tvDatingManifestoText = null;
    target.etDatingManifesto = null;
    target.tvVoiceSignatureText = null;
    target.tvVoiceSignature = null;
    target.tvVoiceTemperamentText = null;
    target.tvVoiceTemperament = null;
    target.tvPersonalityLabelText = null;
    target.flowLayout = null;
    target.ivClose2 = null;
    target.ivClose3 = null;
    target.ivClose4 = null;
    target.ivClose5 = null;
    target.ivClose6 = null;

    // Each listener is removed before its reference is dropped, so a late tap on a surviving view
    // cannot call onViewClicked on the unbound activity.
    ivImage1View.setOnClickListener(null);
    ivImage1View = null;
    ivImage2View.setOnClickListener(null);
    ivImage2View = null;
    ivImage3View.setOnClickListener(null);
    ivImage3View = null;
    ivImage4View.setOnClickListener(null);
    ivImage4View = null;
    ivImage5View.setOnClickListener(null);
    ivImage5View = null;
    ivImage6View.setOnClickListener(null);
    ivImage6View = null;
    tvDatingPurposeTextView.setOnClickListener(null);
    tvDatingPurposeTextView = null;
    tvVoiceSignatureTextView.setOnClickListener(null);
    tvVoiceSignatureTextView = null;
    tvVoiceTemperamentTextView.setOnClickListener(null);
    tvVoiceTemperamentTextView = null;
    tvPersonalityLabelTextView.setOnClickListener(null);
    tvPersonalityLabelTextView = null;
    ivClose2View.setOnClickListener(null);
    ivClose2View = null;
    ivClose3View.setOnClickListener(null);
    ivClose3View = null;
    ivClose4View.setOnClickListener(null);
    ivClose4View = null;
    ivClose5View.setOnClickListener(null);
    ivClose5View = null;
    ivClose6View.setOnClickListener(null);
    ivClose6View = null;
  }
}
