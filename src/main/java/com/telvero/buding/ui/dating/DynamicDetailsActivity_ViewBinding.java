/*
 * Binds DynamicDetailsActivity's post-detail views: the head, name, time and sex views, the
 * content text, the image, video and audio media with an SVGA animation, the comment labels and
 * the input bar. Taps on ten of these views go to onViewClicked(View). The base ListActivity
 * bindings are made first through super and torn down last in unbind, so this class's views are
 * filled in on top of an already bound list screen. Each tappable view is found once as a plain
 * View, cast into its typed field, and also kept in a private field, which unbind uses to remove
 * the listener. A missing id or a wrong type throws IllegalStateException during construction.
 */
package com.telvero.buding.ui.dating;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity_ViewBinding;

/**
 * Binds DynamicDetailsActivity's own views on top of ListActivity's bindings.
 */
public class DynamicDetailsActivity_ViewBinding extends ListActivity_ViewBinding {
  /**
   * Set after super returns and cleared at the start of unbind; a second unbind throws here before
   * super.unbind is reached.
   */
  private DynamicDetailsActivity target;

  /**
   * One private View per tap target, kept only so unbind can clear its listener; each one points
   * at the same view as the matching field on the activity.
   */
  private View ivHeadView;
  private View ivLikeView;
  private View tvOpenView;
  private View ivImageView;
  private View viewBgAudioView;
  private View tvPraiseView;
  private View etInputView;
  private View ivExpressionView;
  private View tvSendView;
  private View viewClickView;

  /**
   * Binds against the window's decor view, so the layout must already be set, or the first lookup
   * throws.
   */
  public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DynamicDetailsActivity_ViewBinding(final DynamicDetailsActivity target, View source) {
    // Base bindings run first, so a failure there stops before any of this class's fields are
    // touched.
    super(target, source);

    this.target = target;

    View view;
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The description names both the field and the method, so the exception message says which
    // binding needed the view; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // Debounced: a second tap that arrives before the first tap's re-enable runs on the main
    // thread is dropped, for this listener and every other one like it.
    ivHeadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are found and cast in one step with findRequiredViewAsType and get no
    // listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    ivLikeView = view;
    ivLikeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMore is bound here but is not hooked to onViewClicked.
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    tvOpenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivImage is a tap target; recyclerViewImage further down is bound without a listener of its
    // own.
    view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    ivImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    target.svgaImageView = Utils.findRequiredViewAsType(source, R.id.svga_image_view, "field 'svgaImageView'", SVGAImageView.class);
    view = Utils.findRequiredView(source, R.id.view_bg_audio, "field 'viewBgAudio' and method 'onViewClicked'");
    // viewBgAudio is an untyped View field, so no cast is needed.
    target.viewBgAudio = view;
    viewBgAudioView = view;
    viewBgAudioView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.ivAudioWaveBg = Utils.findRequiredViewAsType(source, R.id.iv_audio_wave_bg, "field 'ivAudioWaveBg'", ImageView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tvAudioTime'", TextView.class);
    // A ConstraintLayout Group, which changes the visibility of the views it references all
    // together.
    target.groupAudio = Utils.findRequiredViewAsType(source, R.id.group_audio, "field 'groupAudio'", Group.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recycler_view_image, "field 'recyclerViewImage'", RecyclerView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tvPraise' and method 'onViewClicked'");
    target.tvPraise = Utils.castView(view, R.id.tv_praise, "field 'tvPraise'", TextView.class);
    tvPraiseView = view;
    tvPraiseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllComments = Utils.findRequiredViewAsType(source, R.id.tv_all_comments, "field 'tvAllComments'", TextView.class);
    // The EditText also gets a click listener, and onViewClicked receives it just as it receives
    // the buttons.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    etInputView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expression, "field 'ivExpression' and method 'onViewClicked'");
    target.ivExpression = Utils.castView(view, R.id.iv_expression, "field 'ivExpression'", ImageView.class);
    ivExpressionView = view;
    ivExpressionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    tvSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewEmoji = Utils.findRequiredView(source, R.id.view_emoji, "field 'viewEmoji'");
    // view_click, like view_bg_audio, is kept as a plain View and is both a field and a tap
    // target.
    view = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick' and method 'onViewClicked'");
    target.viewClick = view;
    viewClickView = view;
    viewClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the method keep writing to target's fields after this.target has been
    // cleared.
    DynamicDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; none of these steps changes the views
    // themselves.
    target.clLayout = null;
    target.appBarLayout = null;
    target.titleBar = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.ivSex = null;
    target.ivLike = null;
    target.ivMore = null;
    target.tvTopic = null;
    target.tvContent = null;
    target.tvOpen = null;
    target.ivImage = null;
    target.ivVideoPlay = null;
    target.svgaImageView = null;
    target.viewBgAudio = null;
    target.ivAudioPlay = null;
    target.ivAudioWaveBg = null;
    target.tvAudioTime = null;
    target.groupAudio = null;
    target.recyclerViewImage = null;
    target.tvComments = null;
    target.tvPraise = null;
    target.tvAllComments = null;
    target.etInput = null;
    target.ivExpression = null;
    target.tvSend = null;
    target.viewEmoji = null;
    // viewClick is the last field cleared; after this the activity holds none of the view
    // references bound by this class.
    target.viewClick = null;

    // Only the ten tap views carry listeners; removing them drops the activity reference captured
    // by each anonymous listener.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    viewBgAudioView.setOnClickListener(null);
    viewBgAudioView = null;
    tvPraiseView.setOnClickListener(null);
    tvPraiseView = null;
    etInputView.setOnClickListener(null);
    etInputView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    viewClickView.setOnClickListener(null);
    viewClickView = null;

    // Base teardown runs last, the reverse of the constructor's super-first order.
    super.unbind();
  }
}
