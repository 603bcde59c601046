/*
 * Connects MeIndexFragment to its inflated layout, assigning each annotated field and attaching a
 * DebouncingOnClickListener that forwards to onViewClicked on the ten clickable views. The
 * constructor must run before the fragment touches any bound field. It keeps the target and every
 * clickable view, so unbind can later null the fields and detach the listeners. The fragment's
 * view ids, field names and types must stay in step with the layout, or binding fails at the first
 * mismatch.
 */
package com.telvero.buding.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvero.buding.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the target fragment plus one reference per clickable view, which is all unbind needs to
 * undo the constructor.
 */
public class MeIndexFragment_ViewBinding implements Unbinder {
  private MeIndexFragment target;

  /**
   * Each of these ten fields keeps one view that received a click listener in the constructor;
   * unbind detaches the listener through it, so each must stay set until then.
   */
  private View view2131296977;

  private View view2131297746;

  private View view2131297743;

  private View view2131297740;

  private View view2131296982;

  private View view2131296518;

  private View view2131297590;

  private View view2131297666;

  private View view2131297588;

  private View view2131297762;

  /**
   * Looks up every bound view in source, the fragment's inflated layout, and assigns it to the
   * matching fragment field. Required lookups throw if an id is missing or the view has a
   * different type, quoting the description string, so a layout change surfaces here instead of as
   * a later null.
   */
  public MeIndexFragment_ViewBinding(final MeIndexFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so the same instance is cast
    // into the field and kept for unbind.
    View view;
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    view2131296977 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap starts one navigation from onViewClicked, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_label, "field 'tvUserLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_visitors, "field 'tvUserVisitors' and method 'onViewClicked'");
    target.tvUserVisitors = Utils.castView(view, R.id.tv_user_visitors, "field 'tvUserVisitors'", TextView.class);
    view2131297746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_like, "field 'tvUserLike' and method 'onViewClicked'");
    target.tvUserLike = Utils.castView(view, R.id.tv_user_like, "field 'tvUserLike'", TextView.class);
    view2131297743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_fans, "field 'tvUserFans' and method 'onViewClicked'");
    target.tvUserFans = Utils.castView(view, R.id.tv_user_fans, "field 'tvUserFans'", TextView.class);
    view2131297740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_bg, "field 'ivVipBg' and method 'onViewClicked'");
    target.ivVipBg = Utils.castView(view, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only displayed get a typed lookup and no listener, so unbind just nulls their
    // fields.
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recyclerView1'", RecyclerView.class);
    target.tvUserVisitorsNum = Utils.findRequiredViewAsType(source, R.id.tv_user_visitors_num, "field 'tvUserVisitorsNum'", TextView.class);
    target.tvUserLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_user_like_num, "field 'tvUserLikeNum'", TextView.class);
    target.tvUserFansNum = Utils.findRequiredViewAsType(source, R.id.tv_user_fans_num, "field 'tvUserFansNum'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
    target.ivLiang = Utils.findRequiredViewAsType(source, R.id.iv_liang, "field 'ivLiang'", ImageView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", ImageView.class);
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrow, room manager, charm and wallet views have no field in the fragment; they are
    // looked up only to attach the click listener, and the kept references exist for unbind.
    view = Utils.findRequiredView(source, R.id.tv_me_right_arrow, "method 'onViewClicked'");
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_manager, "method 'onViewClicked'");
    view2131297666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_charm, "method 'onViewClicked'");
    view2131297588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    view2131297762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeIndexFragment target = this.target;
    // unbind works once: a second call throws IllegalStateException because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields stay null until a new binding is created for a fresh
    // view hierarchy.
    target.tvUserName = null;
    target.ivUserHead = null;
    target.tvUserLabel = null;
    target.tvUserVisitors = null;
    target.tvUserLike = null;
    target.tvUserFans = null;
    target.ivVipBg = null;
    target.recyclerView1 = null;
    target.tvUserVisitorsNum = null;
    target.tvUserLikeNum = null;
    target.tvUserFansNum = null;
    target.tvCoin = null;
    target.tvCharm = null;
    target.view = null;
    target.refreshLayout = null;
    target.sex = null;
    target.ivLiang = null;
    target.userId = null;
    target.copy = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks that point back at the fragment.
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
    view2131297746.setOnClickListener(null);
    view2131297746 = null;
    view2131297743.setOnClickListener(null);
    view2131297743 = null;
    view2131297740.setOnClickListener(null);
    view2131297740 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
    view2131297762.setOnClickListener(null);
    view2131297762 = null;
  }
}
