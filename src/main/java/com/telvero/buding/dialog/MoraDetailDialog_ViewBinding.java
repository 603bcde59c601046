/*
 * Binds the views and click handlers that MoraDetailDialog declares through ButterKnife
 * annotations, and later undoes that binding. The constructor looks up each annotated id under
 * source and writes the cast view into the dialog's field. For the seven ids listed in @OnClick,
 * it also attaches a listener that forwards to onViewClicked. Those seven clickable views are kept
 * in private fields so that unbind can detach their listeners after it has nulled the dialog's
 * view fields. Each binding can be unbound only once.
 */
package com.telvero.buding.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class MoraDetailDialog_ViewBinding implements Unbinder {
  private MoraDetailDialog target;

  private View ivRulesView;

  private View ivButton1View;

  private View ivButton2View;

  private View ivButton3View;

  private View ivMora1View;

  private View ivRecordView;

  private View ivMoraView;

  @UiThread
  public MoraDetailDialog_ViewBinding(MoraDetailDialog target) {
    // Ids are searched under the dialog itself, so its layout must already be attached when
    // binding runs.
    this(target, target);
  }

  @UiThread
  public MoraDetailDialog_ViewBinding(final MoraDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not found under source, and
    // castView throws if the view is not an ImageView. Every id bound here must exist with the
    // matching type.
    view = Utils.findRequiredView(source, R.id.iv_rules, "field 'ivRules' and method 'onViewClicked'");
    target.ivRules = Utils.castView(view, R.id.iv_rules, "field 'ivRules'", ImageView.class);
    ivRulesView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // posted by an earlier click, which filters out near-simultaneous taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call and need no stored reference
    // here.
    target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head_1, "field 'ivHead1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head_2, "field 'ivHead2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_button_1, "field 'ivButton1' and method 'onViewClicked'");
    target.ivButton1 = Utils.castView(view, R.id.iv_button_1, "field 'ivButton1'", ImageView.class);
    ivButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_button_2, "field 'ivButton2' and method 'onViewClicked'");
    target.ivButton2 = Utils.castView(view, R.id.iv_button_2, "field 'ivButton2'", ImageView.class);
    ivButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_button_3, "field 'ivButton3' and method 'onViewClicked'");
    target.ivButton3 = Utils.castView(view, R.id.iv_button_3, "field 'ivButton3'", ImageView.class);
    ivButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.clLayout1 = Utils.findRequiredViewAsType(source, R.id.cl_layout_1, "field 'clLayout1'", ConstraintLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mora_1, "field 'ivMora1' and method 'onViewClicked'");
    target.ivMora1 = Utils.castView(view, R.id.iv_mora_1, "field 'ivMora1'", ImageView.class);
    ivMora1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLayout2 = Utils.findRequiredViewAsType(source, R.id.cl_layout_2, "field 'clLayout2'", ConstraintLayout.class);
    target.group1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'group1'", Group.class);
    target.group2 = Utils.findRequiredViewAsType(source, R.id.group_2, "field 'group2'", Group.class);
    target.svga1 = Utils.findRequiredViewAsType(source, R.id.svga_1, "field 'svga1'", ImageView.class);
    target.svga2 = Utils.findRequiredViewAsType(source, R.id.svga_2, "field 'svga2'", ImageView.class);
    // iv_record and iv_mora have no field in the dialog, so the listener fields here are their
    // only references for unbind.
    view = Utils.findRequiredView(source, R.id.iv_record, "method 'onViewClicked'");
    ivRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mora, "method 'onViewClicked'");
    ivMoraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MoraDetailDialog target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, later reads see null, which is the case the delayed result
    // task in MoraDetailDialog checks for before it touches ivStatus.
    target.ivRules = null;
    target.ivHead1 = null;
    target.tvName1 = null;
    target.ivHead2 = null;
    target.tvName2 = null;
    target.tvTotalNum = null;
    target.ivButton1 = null;
    target.ivButton2 = null;
    target.ivButton3 = null;
    target.tvNum = null;
    target.tvBalance = null;
    target.clLayout1 = null;
    target.ivStatus = null;
    target.tvTip = null;
    target.ivMora1 = null;
    target.clLayout2 = null;
    target.group1 = null;
    target.group2 = null;
    target.svga1 = null;
    target.svga2 = null;

    // Removing the listeners stops the views from forwarding clicks to a dialog whose fields are
    // already null.
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;
    ivButton1View.setOnClickListener(null);
    ivButton1View = null;
    ivButton2View.setOnClickListener(null);
    ivButton2View = null;
    ivButton3View.setOnClickListener(null);
    ivButton3View = null;
    ivMora1View.setOnClickListener(null);
    ivMora1View = null;
    ivRecordView.setOnClickListener(null);
    ivRecordView = null;
    ivMoraView.setOnClickListener(null);
    ivMoraView = null;
  }
}
