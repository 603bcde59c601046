/*
 * Binds ten views from a ranking list layout onto fields of a RankingListFragment and later clears
 * them. The constructor fills every field at once from the given root view. unbind releases the
 * fragment and nulls the same ten fields.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvero.buding.R;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  /**
   * Each lookup finds the view by id under source and casts it to the field's type. It throws if
   * the view is missing or has another type, and the quoted field name appears in that error.
   */
  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.ivHeadMe = Utils.findRequiredViewAsType(source, R.id.iv_head_me, "field 'ivHeadMe'", ImageView.class);
    target.tvValueText = Utils.findRequiredViewAsType(source, R.id.tv_value_text, "field 'tvValueText'", TextView.class);
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeValue = Utils.findRequiredViewAsType(source, R.id.tv_me_value, "field 'tvMeValue'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read and then cleared before the fields are nulled. A second call to unbind
    // therefore hits the null check and throws instead of running twice.
    RankingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvValue = null;
    target.recyclerView = null;
    target.tvRanking = null;
    target.ivHeadMe = null;
    target.tvValueText = null;
    target.tvMeName = null;
    target.tvMeValue = null;
  }
}
