/*
 * Binds EditPersonalDataActivity's fourteen view fields by resource id and attaches debounced
 * click listeners to eleven views, each of which calls the activity's onViewClicked with the
 * clicked view. Three clickable views are also fields. The other eight, tv_head and the ids ending
 * in _text, are looked up only for their listeners. Each clickable view is kept in a field of its
 * own so that unbind can remove its listener. unbind then nulls the activity's fields and refuses
 * a second call.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditPersonalDataActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private EditPersonalDataActivity target;

  /**
   * This field and the ten after it hold the clickable views in binding order, so that unbind can
   * detach their listeners.
   */
  private View view2131297757;

  private View view2131297690;

  private View view2131297688;

  private View view2131297525;

  private View view2131297760;

  private View view2131297629;

  private View view2131297561;

  private View view2131297487;

  private View view2131297465;

  private View view2131297698;

  private View view2131297758;

  @UiThread
  public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
    // Searches from the window's decor view, so the content view must already be set; any missing
    // id throws during binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonalDataActivity_ViewBinding(final EditPersonalDataActivity target, View source) {
    this.target = target;

    View view;
    // Plain field lookups check the view's type as well as its presence, so a layout view of
    // another class fails here rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // tvVoiceSignature is both a field and a click target, so the view is found once, cast into
    // the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_voice_signature, "field 'tvVoiceSignature' and method 'onViewClicked'");
    target.tvVoiceSignature = Utils.castView(view, R.id.tv_voice_signature, "field 'tvVoiceSignature'", TextView.class);
    view2131297757 = view;
    // Debounced, so taps landing together produce one onViewClicked call; the view passed in tells
    // which of the eleven was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the sex caption is a plain field; the woman and man options below are both fields and
    // click targets.
    target.tvSexText = Utils.findRequiredViewAsType(source, R.id.tv_sex_text, "field 'tvSexText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_woman, "field 'tvSexWoman' and method 'onViewClicked'");
    target.tvSexWoman = Utils.castView(view, R.id.tv_sex_woman, "field 'tvSexWoman'", TextView.class);
    view2131297690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex_man, "field 'tvSexMan' and method 'onViewClicked'");
    target.tvSexMan = Utils.castView(view, R.id.tv_sex_man, "field 'tvSexMan'", TextView.class);
    view2131297688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three fields get no listener; the clickable views with related ids are bound below and
    // have no field.
    target.tvDatingPurpose = Utils.findRequiredViewAsType(source, R.id.tv_dating_purpose, "field 'tvDatingPurpose'", TextView.class);
    target.tvVoiceTemperament = Utils.findRequiredViewAsType(source, R.id.tv_voice_temperament, "field 'tvVoiceTemperament'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // From here on, each view is looked up only for its listener and is reachable afterwards only
    // through its holding field.
    view = Utils.findRequiredView(source, R.id.tv_dating_purpose_text, "method 'onViewClicked'");
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_temperament_text, "method 'onViewClicked'");
    view2131297760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personality_label_text, "method 'onViewClicked'");
    view2131297629 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_head, not ivHead, carries the head click; ivHead is a plain field.
    view = Utils.findRequiredView(source, R.id.tv_head, "method 'onViewClicked'");
    view2131297561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday_text, "method 'onViewClicked'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_text, "method 'onViewClicked'");
    view2131297465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signature_text, "method 'onViewClicked'");
    view2131297698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_signature_text, "method 'onViewClicked'");
    view2131297758 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonalDataActivity target = this.target;
    // Throws on a second call, so the release happens exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen view fields are nulled, so the activity keeps no view references once released.
    target.titleBar = null;
    target.ivHead = null;
    target.recyclerViewImage = null;
    target.etName = null;
    target.tvBirthday = null;
    target.tvAddress = null;
    target.tvSignature = null;
    target.tvVoiceSignature = null;
    target.tvSexText = null;
    target.tvSexWoman = null;
    target.tvSexMan = null;
    target.tvDatingPurpose = null;
    target.tvVoiceTemperament = null;
    target.flowLayout = null;

    // Each listener is removed before its holder is nulled; nulling first would leave no way to
    // reach the view.
    view2131297757.setOnClickListener(null);
    view2131297757 = null;
    view2131297690.setOnClickListener(null);
    view2131297690 = null;
    view2131297688.setOnClickListener(null);
    view2131297688 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297760.setOnClickListener(null);
    view2131297760 = null;
    view2131297629.setOnClickListener(null);
    view2131297629 = null;
    view2131297561.setOnClickListener(null);
    view2131297561 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297465.setOnClickListener(null);
    view2131297465 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
    view2131297758.setOnClickListener(null);
    view2131297758 = null;
  }
}
