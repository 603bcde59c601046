/*
 * Shows one dynamic, picked by the router-injected id, with its author, text, media and counters,
 * and below it a paged list of top-level comments, each with its own nested list of replies. Data
 * comes from POST requests: the details response fills the header through setData, comment pages
 * feed commentsAdapter, and reply pages are appended to a comment's children list. The comment
 * composer's target lives in commentedUserId and commentId: row taps set them, and sending or the
 * keyboard closing resets them. Like, follow and blacklist results are broadcast on EventBus, and
 * follow events are also received here. The keyboard height provider is started after layout,
 * observed only between onResume and onPause, and closed in onDestroy.
 */
package com.telvero.buding.ui.dating;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.dialog.DynamicDetailsMoreDialog;
import com.telvero.buding.event.BlacklistEvent;
import com.telvero.buding.event.DynamicFabulousEvent;
import com.telvero.buding.event.UserFollowerEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.CommentListModel;
import com.telvero.buding.model.DynamicDetailModel;
import com.telvero.buding.model.FollowerModel;
import com.telvero.buding.utils.BigDecimalUtil;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.KeyboardHeightObserver;
import com.telvero.buding.utils.KeyboardHeightProvider;
import com.telvero.buding.utils.MusicUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.ShareUtils;
import com.telvero.buding.utils.TextProcessing;
import com.telvero.buding.utils.TextWatcherWrap;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * refreshLayout, pageIndex, isRefresh, mContext and mActivity are inherited rather than declared
 * here; implementing KeyboardHeightObserver lets the provider report keyboard height through
 * onKeyboardHeightChanged.
 */
public class DynamicDetailsActivity extends ListActivity implements KeyboardHeightObserver {

    /**
     * Filled by the generated injector from the "id" extra, and sent as dynamic_id by the details,
     * comment list and send requests.
     */
    @Autowired(name = "id")
    public int id;

    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;

    @BindView(R.id.svga_image_view)
    SVGAImageView svgaImageView;
    @BindView(R.id.view_bg_audio)
    View viewBgAudio;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.iv_audio_wave_bg)
    ImageView ivAudioWaveBg;
    @BindView(R.id.tv_audio_time)
    TextView tvAudioTime;
    @BindView(R.id.group_audio)
    Group groupAudio;

    @BindView(R.id.recycler_view_image)
    RecyclerView recyclerViewImage;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_praise)
    TextView tvPraise;
    @BindView(R.id.tv_all_comments)
    TextView tvAllComments;

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_expression)
    ImageView ivExpression;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Stays null until the first details response arrives; dynamicDetails' failure branch uses
     * that null to tell a first load apart from a refresh.
     */
    private DynamicDetailModel dynamicDetailModel;

    private BaseQuickAdapter<CommentListModel.ListBean, BaseViewHolder> commentsAdapter;

    /**
     * User being replied to; 0 means no specific user, and sendComment then leaves out
     * commented_id.
     */
    private int commentedUserId = 0;
    /**
     * Parent comment the composer replies under; 0 means a new top-level comment on the dynamic,
     * and sendComment then leaves out id.
     */
    private int commentId = 0;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("动态详情");
        titleBar.setRightIcon(R.mipmap.ic_dynamic_more);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                showMoreDialog();
            }
        });
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        // verticalOffset is 0 when the app bar is fully expanded and negative while it collapses,
        // so an offset of -120 turns refresh off until the bar is back at 0.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset)
                -> {
            // 只有滑动到顶部时才允许下拉刷新
            if (refreshLayout != null) {
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });

        // Must exist before onResume sets its observer and before onDestroy closes it.
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        // 布局完成后开启软键盘高度监听
        clLayout.post(() -> {
            keyboardHeightProvider.start();
        });

        etInput.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // The selected state is the gate the tv_send click checks before sending, so an
                // empty field cannot send.
                tvSend.setSelected(s.length() > 0);
            }
        });

    }

    @Override
    protected void getData() {
        // initAdapter needs commentsAdapter, which only getAdapter creates; the two requests
        // answer asynchronously, so listeners are attached before their data is shown.
        dynamicDetails();
        getCommentList();
        initAdapter();
    }

    @Override
    public void onRefresh() {
        // Reloads both the header and the comment list; getCommentList reads isRefresh to replace
        // the list instead of appending to it.
        super.onRefresh();
        dynamicDetails();
        getCommentList();
    }

    @Override
    public void onLoadMore() {
        // Only the comment list pages; the header is not reloaded, and pageIndex only advances
        // inside getCommentList's success callback.
        super.onLoadMore();
        getCommentList();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // Each row binds one top-level comment and, when it has children, builds a fresh nested
        // adapter over that comment's own children list.
        commentsAdapter = new BaseQuickAdapter<CommentListModel.ListBean, BaseViewHolder>(R.layout.item_dynamic_details_comments) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, CommentListModel.ListBean item) {
                // Registering these child ids routes taps to the child listener set in initAdapter
                // instead of to the row click.
                helper.addOnClickListener(R.id.iv_head);
                helper.addOnClickListener(R.id.tv_praise);

                ImageUtils.displayHead(helper.getView(R.id.iv_head), item.getAvatar());
                helper.setText(R.id.tv_name, item.getNickname());
                FaceManager.handlerEmojiText(helper.getView(R.id.tv_content), item.getText(), false);
                helper.setText(R.id.tv_time, item.getCreated_at());
                // Counts of 10000 or more are divided by 10000 at scale 1 and given a "w" suffix,
                // so 25000 shows as 2.5w; smaller counts such as 987 print unchanged.
                helper.setText(R.id.tv_praise, String.format(Locale.CHINA, "%s%s", item.getFabulous() >= 10000 ? BigDecimalUtil.div(item.getFabulous(), 10000, 1) : item.getFabulous(), item.getFabulous() >= 10000 ? "w" : ""));
                // comment_fabulous of 1 means the current user liked this comment, which selects
                // the pink colour and the filled icon.
                helper.setTextColor(R.id.tv_praise, ColorUtils.getColor(item.getComment_fabulous() == 1 ? R.color.color_ff667b : R.color.color_848484));
                TextView tvPraise = helper.getView(R.id.tv_praise);
                // The icon goes in the top slot here, whereas the header's praise icon uses the
                // start slot.
                tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getComment_fabulous() == 1 ? R.mipmap.ic_praise_icon_2 : R.mipmap.ic_praise_icon_1, 0, 0);

                // Comments without replies take the else branch, which hides both the nested list
                // and the expand toggle.
                if (item.getChildren() != null && item.getChildren().size() > 0) {
                    RecyclerView recyclerView = helper.getView(R.id.recycler_view);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Nested scrolling is off so the inner list grows with its content instead of
                    // scrolling inside the outer list.
                    recyclerView.setNestedScrollingEnabled(false);

                    // Backed directly by item.getChildren(), so replies that getReplyList appends
                    // to that list appear when the row is rebound.
                    BaseQuickAdapter<CommentListModel.ListBean, BaseViewHolder> adapter = new BaseQuickAdapter<CommentListModel.ListBean, BaseViewHolder>(R.layout.item_dynamic_details_reply, item.getChildren()) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder helper1, CommentListModel.ListBean item1) {
                            helper1.addOnClickListener(R.id.iv_head);
                            helper1.addOnClickListener(R.id.tv_praise);
                            ImageUtils.displayHead(helper1.getView(R.id.iv_head), item1.getAvatar());
                            helper1.setText(R.id.tv_name, item1.getNickname());
                            helper1.setText(R.id.tv_time, item1.getCreated_at());

                            // A reply aimed at a named user is shown as "回复 name：text"; otherwise
                            // only the text is shown.
                            if (item1.getUsid() > 0 && !TextUtils.isEmpty(item1.getUsname())) {
                                FaceManager.handlerEmojiText(helper1.getView(R.id.tv_content), String.format("回复 %s：%s", item1.getUsname(), item1.getText()), false);
                            } else {
                                FaceManager.handlerEmojiText(helper1.getView(R.id.tv_content), item1.getText(), false);
                            }

                            helper1.setText(R.id.tv_praise, String.format(Locale.CHINA, "%s%s", item1.getFabulous() >= 10000 ? BigDecimalUtil.div(item1.getFabulous(), 10000, 1) : item1.getFabulous(), item1.getFabulous() >= 10000 ? "w" : ""));
                            helper1.setTextColor(R.id.tv_praise, ColorUtils.getColor(item1.getComment_fabulous() == 1 ? R.color.color_ff667b : R.color.color_848484));
                            TextView tvPraise1 = helper1.getView(R.id.tv_praise);
                            tvPraise1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item1.getComment_fabulous() == 1 ? R.mipmap.ic_praise_icon_2 : R.mipmap.ic_praise_icon_1, 0, 0);
                        }
                    };
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                    // Same head and praise handling as top-level rows, but the praise update is
                    // given the nested adapter, so the new count is written into the children
                    // list.
                    adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
                        CommentListModel.ListBean item1 = adapter.getItem(position);
                        if (item1 == null) {
                            return;
                        }
                        switch (view1.getId()) {
                            case R.id.iv_head:
                                ARouter.getInstance().build("/basics/path/personal_data_path")
                                        .withBoolean("is_me", item1.getUser_id() == MyApplication.getLoginUserId())
                                        .withInt("user_id", item1.getUser_id())
                                        .navigation(mContext, new LoginNavigationCallbackImpl());
                                break;
                            case R.id.tv_praise:
                                dynamicFabulous(((TextView) view1), item1, position, adapter);
                                break;

                        }
                    });

                    // Tapping a reply targets the reply's author, while commentId takes the parent
                    // comment's id (item, not item12), so the new reply stays under the top-level
                    // comment.
                    adapter.setOnItemClickListener((adapter12, view12, position) -> {
                        CommentListModel.ListBean item12 = adapter.getItem(position);
                        if (item12 == null) {
                            return;
                        }

                        commentedUserId = item12.getUser_id();
                        commentId = item.getId();
                        etInput.setHint(String.format(Locale.CHINA, "回复%s：", item12.getNickname()));

                        showInputLayout(false);
                    });

                    // Long press offers report and copy for the reply's author and text.
                    adapter.setOnItemLongClickListener((adapter1, view1, position) -> {
                        CommentListModel.ListBean item13 = adapter.getItem(position);
                        if (item13 == null) {
                            return false;
                        }

                        showReportAndCopyDialog(item13.getUser_id(), item13.getText());
                        return false;
                    });

                    // The toggle is shown only when count equals 1; it reads "收起回复" (collapse)
                    // once expanded with no further pages left, and "展开更多回复" (show more)
                    // otherwise.
                    if (item.getCount() == 1) {
                        helper.setText(R.id.tv_open_reply, item.isOpenMoreReply() && !item.isMoreReply() ? "收起回复" : "展开更多回复");
                        helper.setGone(R.id.tv_open_reply, true);
                        // Routes toggle taps to the tv_open_reply case in initAdapter.
                        helper.addOnClickListener(R.id.tv_open_reply);
                    } else {
                        helper.setGone(R.id.tv_open_reply, false);
                    }
                } else {
                    helper.setGone(R.id.recycler_view, false);
                    helper.setGone(R.id.tv_open_reply, false);
                }
            }
        };
        return commentsAdapter;
    }

    /**
     * Wires clicks for top-level rows; the nested reply adapters get their own listeners inside
     * getAdapter.
     */
    private void initAdapter() {
        commentsAdapter.setOnItemChildClickListener((adapter, view1, i) -> {
            CommentListModel.ListBean item1 = commentsAdapter.getItem(i);
            if (item1 == null) {
                return;
            }
            switch (view1.getId()) {
                case R.id.iv_head:
                    ARouter.getInstance().build("/basics/path/personal_data_path")
                            .withBoolean("is_me", item1.getUser_id() == MyApplication.getLoginUserId())
                            .withInt("user_id", item1.getUser_id())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                    break;
                case R.id.tv_open_reply:
                    // The toggle's current label is the state being read: the collapse label means
                    // the replies are expanded.
                    String openReplyStr = ((TextView) view1).getText().toString();
                    if ("收起回复".equals(openReplyStr)) {
                        // Collapsing keeps only the first two replies, so this branch assumes at
                        // least two children. It sets moreReply and resets replyPageIndex to 1 so
                        // that the next expand pages again from the start, then rebinds the row.
                        List<CommentListModel.ListBean> list = item1.getChildren().subList(0, 2);
                        item1.setChildren(list);
                        item1.setMoreReply(true);
                        item1.setReplyPageIndex(1);
                        item1.setOpenMoreReply(false);
                        commentsAdapter.setData(i, item1);
                    } else {
                        // The open flag is set before the fetch so that the rebind after success
                        // shows the collapse label once the last page has been loaded.
                        item1.setOpenMoreReply(true);
                        getReplyList(item1, i);
                    }
                    break;
                case R.id.tv_praise:
                    dynamicFabulous(((TextView) view1), item1, i, commentsAdapter);
                    break;

            }
        });

        // A tap on a top-level comment clears the user target and replies straight under that
        // comment.
        commentsAdapter.setOnItemClickListener((adapter, view12, position) -> {
            CommentListModel.ListBean item = commentsAdapter.getItem(position);
            if (item == null) {
                return;
            }

            commentedUserId = 0;
            commentId = item.getId();
            etInput.setHint(String.format(Locale.CHINA, "回复%s：", item.getNickname()));

            showInputLayout(false);
        });

        // Long press offers the same report and copy choices for the comment's author and text.
        commentsAdapter.setOnItemLongClickListener((adapter, view13, position) -> {
            CommentListModel.ListBean item = commentsAdapter.getItem(position);
            if (item == null) {
                return false;
            }

            showReportAndCopyDialog(item.getUser_id(), item.getText());
            return false;
        });

    }

    /**
     * Runs on every details response, refreshes included, and rewrites the whole header from
     * dynamicDetailModel.
     */
    private void setData() {
        ImageUtils.displayHead(ivHead, dynamicDetailModel.getAvatar());
        // Names longer than 7 characters are cut to 7 and followed by "...", so "abcdefghij" shows
        // as "abcdefg...".
        tvName.setText(dynamicDetailModel.getNickname().length() > 7 ? dynamicDetailModel.getNickname().substring(0, 7) + "..." : dynamicDetailModel.getNickname());
        tvTime.setText(dynamicDetailModel.getCreated_at());
        ivSex.setImageResource(dynamicDetailModel.getSex() == 1 ? R.mipmap.ic_dynamic_sex_man : R.mipmap.ic_dynamic_sex_woman);
        // The follow icon is hidden when the logged-in user wrote the dynamic.
        ivLike.setVisibility(MyApplication.getLoginUserId() == dynamicDetailModel.getUser_id() ? View.GONE : View.VISIBLE);
        ivMore.setVisibility(View.GONE);
        ivLike.setImageResource(dynamicDetailModel.getFollowe() == 1 ? R.mipmap.ic_like_icon_2 : R.mipmap.ic_like_icon_1);
        tvTopic.setVisibility(!TextUtils.isEmpty(dynamicDetailModel.getTitle()) ? View.VISIBLE : View.GONE);
        // The title is wrapped in hash marks, so "travel" shows as "#travel#"; the view is hidden
        // when the title is empty.
        tvTopic.setText(String.format(Locale.CHINA, "#%s#", dynamicDetailModel.getTitle()));
        tvContent.setText(dynamicDetailModel.getWords());
        tvContent.setVisibility(!TextUtils.isEmpty(dynamicDetailModel.getWords()) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(dynamicDetailModel.getWords())) {
            // Posted so the text has a layout; an ellipsis count above 0 on the last visible line
            // means the max-line limit cut the text, which is when the expand toggle is shown.
            tvContent.post(() -> {
                tvOpen.setVisibility(tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1) > 0 ? View.VISIBLE : View.GONE);
            });
        } else {
            tvOpen.setVisibility(View.GONE);
        }

        // Only one media kind is shown, checked in this order: images, then video cover, then
        // audio. A single image uses ivImage with radius 10, and several images use a 3-column
        // grid with radius 2.
        if (dynamicDetailModel.getImg() != null && dynamicDetailModel.getImg().size() > 0) {
            if (dynamicDetailModel.getImg().size() == 1) {
                ivImage.setVisibility(View.VISIBLE);
                ImageUtils.displayRoundImageCenterCrop(ivImage, dynamicDetailModel.getImg().get(0), 10);
            } else {

                recyclerViewImage.setVisibility(View.VISIBLE);
                recyclerViewImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                BaseQuickAdapter<String, BaseViewHolder> imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, dynamicDetailModel.getImg()) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, String item) {
                        ImageUtils.displayRoundImageCenterCrop(helper.getView(R.id.iv_image), item, 2);

                        helper.addOnClickListener(R.id.iv_image);
                    }
                };
                recyclerViewImage.setAdapter(imageAdapter);

                // Tapping a grid cell opens the viewer at that position over the full image list.
                imageAdapter.setOnItemChildClickListener((adapter, view12, position) -> BigImageUtil.asImageViewer(mContext, (ImageView) view12, position, dynamicDetailModel.getImg()));


                recyclerViewImage.setHasFixedSize(true);
            }
        } else if (!TextUtils.isEmpty(dynamicDetailModel.getVideo())) {
            // The video shows its cover plus a play icon; the tap is handled in the iv_image case,
            // which opens the video route.
            ivImage.setVisibility(View.VISIBLE);
            ivVideoPlay.setVisibility(View.VISIBLE);
            ImageUtils.displayRoundImageCenterCrop(ivImage, dynamicDetailModel.getVideo_image(), 10);
        } else if (!TextUtils.isEmpty(dynamicDetailModel.getRadio())) {
            groupAudio.setVisibility(View.VISIBLE);
            // Audio length is printed with an "s" suffix, so 15 shows as "15s".
            tvAudioTime.setText(String.format(Locale.CHINA, "%ss", dynamicDetailModel.getRadio_s()));
        }

        // Same 10000 rule as the comment rows: 25000 comments show as 2.5w.
        tvComments.setText(String.format(Locale.CHINA, "%s%s", dynamicDetailModel.getComment_number() >= 10000 ? BigDecimalUtil.div(dynamicDetailModel.getComment_number(), 10000, 1) : dynamicDetailModel.getComment_number(), dynamicDetailModel.getComment_number() >= 10000 ? "w" : ""));
        tvPraise.setText(String.format(Locale.CHINA, "%s%s", dynamicDetailModel.getFabulous() >= 10000 ? BigDecimalUtil.div(dynamicDetailModel.getFabulous(), 10000, 1)
                : dynamicDetailModel.getFabulous(), dynamicDetailModel.getFabulous() >= 10000 ? "w" : ""));
        tvPraise.setTextColor(ColorUtils.getColor(dynamicDetailModel.getDynamic_fabulous() == 1 ? R.color.color_ff667b : R.color.color_848484));
        // The header praise icon sits in the start slot, so it appears to the left of the count.
        tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(dynamicDetailModel.getDynamic_fabulous() == 1 ? R.mipmap.ic_praise_icon_2 : R.mipmap.ic_praise_icon_1, 0, 0, 0);

        // The "全部评论" prefix is passed to setSizeAndColor with size 16 and a colour; the full count
        // follows in parentheses.
        tvAllComments.setText(TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "全部评论 (%s)", dynamicDetailModel.getComment_number()), "全部评论", 16, R.color.color_141414, true));

    }

    /**
     * The ids listed here are routed to this method by ButterKnife.
     */
    @OnClick({R.id.iv_head, R.id.tv_open, R.id.iv_image, R.id.iv_like, R.id.tv_praise, R.id.tv_send, R.id.et_input, R.id.iv_expression, R.id.view_bg_audio, R.id.view_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                ARouter.getInstance().build("/basics/path/personal_data_path")
                        .withBoolean("is_me", dynamicDetailModel.getUser_id() == MyApplication.getLoginUserId())
                        .withInt("user_id", dynamicDetailModel.getUser_id())
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.iv_like:
                followerUser();
                break;
            case R.id.tv_praise:
                dynamicFabulous();
                break;
            case R.id.tv_send:
                // Ignores taps while the watcher reports an empty field. Input such as "   "
                // passes this gate (length 3), but the trim check below catches it and shows a
                // toast.
                if (!tvSend.isSelected()) {
                    return;
                }
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    showToast("请输入内容");
                    return;
                }

                // The current target values are passed as arguments, which lets the composer be
                // reset right away even though the request is still running.
                sendComment(commentedUserId, id, etInput.getText().toString().trim(), commentId);

                etInput.setHint("说点什么，评论一下~");
                etInput.setText("");
                tvSend.setSelected(false);
                commentedUserId = 0;
                commentId = 0;
                KeyboardUtils.hideSoftInput(etInput);
                closeKeyboard();
                break;
            case R.id.iv_image:
                // With several images ivImage is hidden, so this branch only handles a video or a
                // single image.
                if (!TextUtils.isEmpty(dynamicDetailModel.getVideo())) {
                    ARouter.getInstance().build("/basics/path/video_path")
                            .withString("video_url", dynamicDetailModel.getVideo())
                            .navigation(mContext, new LoginNavigationCallbackImpl());
                } else {
                    BigImageUtil.asImageViewer(mContext, (ImageView) view, dynamicDetailModel.getImg().get(0));
                }

                break;
            case R.id.tv_open:
                // A max of 2 lines counts as collapsed and any other value as expanded; expanding
                // allows up to 100 lines.
                if (tvContent.getMaxLines() == 2) {
                    tvContent.setMaxLines(100);
                    tvOpen.setText("收起");
                } else {
                    tvContent.setMaxLines(2);
                    tvOpen.setText("展开");
                }
                break;
            case R.id.view_bg_audio:
                // A second tap while audio is playing stops it and resets the icon; otherwise
                // playback starts and the completion callback stops the wave animation.
                ivAudioWaveBg.setVisibility(View.GONE);
                if (MusicUtil.getInstance().isPlaying()) {
                    MusicUtil.getInstance().stop();
                    stopSVGA();
                    ivAudioPlay.setImageResource(R.mipmap.ic_dynamic_list_audio_play);
                    return;
                }
                MusicUtil.getInstance().playMusic(dynamicDetailModel.getRadio(), 0, mediaPlayer -> {
                    stopSVGA();
                });
                SVGAParserUtils.play(mContext, svgaImageView, "动态列表声波.svga");

                ivAudioPlay.setImageResource(R.mipmap.ic_dynamic_list_audio_pause);
                break;
            case R.id.view_click:
                closeKeyboard();
                break;
            case R.id.et_input:
                // Tapping the field closes the emoji panel and brings back the cursor so the soft
                // keyboard takes over.
                isOpenExpression = false;
                ivExpression.setImageResource(R.mipmap.ic_expression_default);
                viewEmoji.setVisibility(View.GONE);
                etInput.setCursorVisible(true);
                break;
            case R.id.iv_expression:
                // Opening the panel hides the keyboard and shows the panel; closing it restores
                // the cursor and the soft keyboard.
                isOpenExpression = !isOpenExpression;
                if (isOpenExpression) {
                    ivExpression.setImageResource(R.mipmap.ic_expression_selected);
                    etInput.setCursorVisible(false);
                    viewEmoji.postDelayed(this::showFaceViewGroup, 200);
                    KeyboardUtils.hideSoftInput(etInput);
                    showInputLayout(true);
                } else {
                    ivExpression.setImageResource(R.mipmap.ic_expression_default);
                    viewEmoji.setVisibility(View.GONE);
                    etInput.setCursorVisible(true);
                    KeyboardUtils.showSoftInput(etInput);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null-checked because it runs from the player's completion callback as well as from clicks.
     */
    private void stopSVGA() {
        if (ivAudioPlay != null) {
            ivAudioPlay.setImageResource(R.mipmap.ic_dynamic_list_audio_play);
        }
        if (svgaImageView != null) {
            svgaImageView.stopAnimation();
        }
    }

    /**
     * The parameter id is the parent comment id, not the field; optional keys are sent only when
     * above 0. A top-level comment (0, 0) sends just dynamic_id and text, while a reply to a reply
     * sends all four.
     */
    private void sendComment(int commentedUserID, int dynamicId, String text, int id) {
        Map<String, String> map = new HashMap<>();
        if (commentedUserID > 0) {
            map.put("commented_id", String.valueOf(commentedUserID));
        }
        if (id > 0) {
            map.put("id", String.valueOf(id));
        }
        map.put("dynamic_id", String.valueOf(dynamicId));
        map.put("text", text);
        ViseHttp.BASE(new ApiPostRequest(mActivity, "comment/comment", "加载中..."))
                .addParams(map)
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // A full refresh reloads the header, so the comment count updates, and
                        // reloads the comment list from its first page.
                        onRefresh();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Success stores the model and redraws the header; failure finishes the screen only when
     * nothing has loaded yet, so a failed refresh keeps the content already shown.
     */
    private void dynamicDetails() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/dynamic_content"))
                .addParam("dynamic_id", String.valueOf(id))
                .request(new ACallback<DynamicDetailModel>() {
                    @Override
                    public void onSuccess(DynamicDetailModel data) {
                        dynamicDetailModel = data;
                        setData();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (dynamicDetailModel == null) {
                            showToast(errMsg);
                            finish();
                        }
                    }
                });
    }

    /**
     * Pages are requested by pageIndex. After a success, reaching the last page marks no more
     * data; for example, with last 3, page 3 ends loading and pageIndex becomes 4.
     */
    private void getCommentList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "comment/comment_list_one"))
                .addParam("dynamic_id", String.valueOf(id))
                .addParam("page", String.valueOf(pageIndex))
                .request(new ACallback<CommentListModel>() {
                    @Override
                    public void onSuccess(CommentListModel data) {
                        refreshLayout.finishRefresh();
                        if (isRefresh) {
                            // A refresh replaces the list and re-enables load more; a page from
                            // load more is appended.
                            commentsAdapter.setNewData(data.getList());
                            refreshLayout.resetNoMoreData();
                        } else {
                            commentsAdapter.addData(data.getList());
                        }

                        if (pageIndex >= data.getPageinfo().getLast()) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        pageIndex++;
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure ends both refresh and load more, and also blocks further
                        // load-more attempts.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    }
                });
    }

    /**
     * Sends the ids of the first two replies joined by commas, so ids 11 and 12 give "11,12" once
     * deleteCharAt removes the trailing comma; this assumes at least two children. Each success
     * appends a page to the children, sets moreReply while the page is below last, advances
     * replyPageIndex and rebinds the row.
     */
    private void getReplyList(CommentListModel.ListBean item, int position) {
        StringBuilder stringBuilder = new StringBuilder();
        List<CommentListModel.ListBean> list = item.getChildren().subList(0, 2);
        for (CommentListModel.ListBean dataBean : list) {
            stringBuilder.append(dataBean.getId()).append(",");
        }

        ViseHttp.BASE(new ApiPostRequest(mActivity, "comment/comment_list_two"))
                .addParam("id", String.valueOf(item.getId()))
                .addParam("ids", stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString())
                .addParam("page", String.valueOf(item.getReplyPageIndex()))
                .request(new ACallback<CommentListModel>() {
                    @Override
                    public void onSuccess(CommentListModel data) {
                        item.getChildren().addAll(data.getList());
                        item.setMoreReply(item.getReplyPageIndex() < data.getPageinfo().getLast());
                        item.setReplyPageIndex(item.getReplyPageIndex() + 1);

                        commentsAdapter.setData(position, item);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * The response's is_follow becomes the new state, and 0 selects the unfollowed icon; the event
     * posted here also reaches this activity's own subscriber, which applies the same state again.
     */
    private void followerUser() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "follower/operate", "加载中..."))
                .addParam("user_id", String.valueOf(dynamicDetailModel.getUser_id()))
                .request(new ACallback<FollowerModel>() {
                    @Override
                    public void onSuccess(FollowerModel data) {
                        dynamicDetailModel.setFollowe(data.getIs_follow());
                        ivLike.setImageResource(data.getIs_follow() == 0 ? R.mipmap.ic_like_icon_1 : R.mipmap.ic_like_icon_2);
                        EventBus.getDefault().post(new UserFollowerEvent(dynamicDetailModel.getUser_id(), data.getIs_follow()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * The like is flipped locally only after the server accepts it, and the count moves by one, so
     * 4 unliked becomes 5 liked. The new count is written as a plain number without the "w"
     * format, then broadcast with the new state.
     */
    private void dynamicFabulous() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "dynamic/dynamic_fabulous", "加载中..."))
                .addParam("dynamic_id", String.valueOf(dynamicDetailModel.getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        dynamicDetailModel.setDynamic_fabulous(dynamicDetailModel.getDynamic_fabulous() == 1 ? 0 : 1);
                        if (dynamicDetailModel.getDynamic_fabulous() == 1) {
                            dynamicDetailModel.setFabulous(dynamicDetailModel.getFabulous() + 1);
                            tvPraise.setText(String.valueOf(dynamicDetailModel.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_ff667b));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_2, 0, 0, 0);
                        } else {
                            dynamicDetailModel.setFabulous(dynamicDetailModel.getFabulous() - 1);
                            tvPraise.setText(String.valueOf(dynamicDetailModel.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_848484));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_praise_icon_1, 0, 0, 0);
                        }
                        EventBus.getDefault().post(new DynamicFabulousEvent(dynamicDetailModel.getId(), dynamicDetailModel.getFabulous(), dynamicDetailModel.getDynamic_fabulous()));
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Same flip for a comment or reply, drawn straight onto the tapped view with the icon in the
     * top slot. The item is written back into the given adapter's data at the same position
     * without rebinding the row.
     */
    private void dynamicFabulous(TextView tvPraise, CommentListModel.ListBean item, int position, BaseQuickAdapter<CommentListModel.ListBean, BaseViewHolder> adapter) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "comment/comment_fabulous", "加载中..."))
                .addParam("id", String.valueOf(item.getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        item.setComment_fabulous(item.getComment_fabulous() == 1 ? 0 : 1);
                        if (item.getComment_fabulous() == 1) {
                            item.setFabulous(item.getFabulous() + 1);
                            tvPraise.setText(String.valueOf(item.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_ff667b));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_praise_icon_2, 0, 0);
                        } else {
                            item.setFabulous(item.getFabulous() - 1);
                            tvPraise.setText(String.valueOf(item.getFabulous()));
                            tvPraise.setTextColor(ColorUtils.getColor(R.color.color_848484));
                            tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_praise_icon_1, 0, 0);
                        }
                        adapter.getData().set(position, item);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * On success shows a toast, broadcasts the blacklisted author id and closes the screen.
     */
    private void addBlacklist() {
        ViseHttp.BASE(new ApiPostRequest(this, "user/black_list_add", "加载中...")
                .addParam("To_Account", String.valueOf(dynamicDetailModel.getUser_id())))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("拉黑成功");
                        EventBus.getDefault().post(new BlacklistEvent(dynamicDetailModel.getUser_id(), true));
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * On success shows a toast and closes the screen; failures are only logged.
     */
    private void deleteDynamic() {
        ViseHttp.BASE(new ApiPostRequest(this, "dynamic/del_dynamic", "加载中...")
                .addParam("dynamic_id", String.valueOf(dynamicDetailModel.getId())))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("删除成功");
                        finish();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                    }
                });
    }

    /**
     * The parameter id is the author to report, not the field; the handler branches on the chosen
     * label text.
     */
    private void showReportAndCopyDialog(int id, String text) {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asBottomList("操作选项", new String[]{"举报", "复制评论内容"}, null, -1, (position, text1) -> {
                    switch (text1) {
                        case "举报":
                            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                    .withBoolean("is_report", true)
                                    .withInt("user_id", id)
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case "复制评论内容":
                            ClipboardUtils.copyText(text);
                            showToast("已复制到剪贴板");
                            break;
                    }
                }, R.layout.layout_recycler_view_dialog, R.layout.item_recycler_view)
                .show();
    }

    /**
     * The dialog is told whether the viewer is the author; delete and blacklist run only after a
     * confirmation dialog. This reads dynamicDetailModel, so the details must have loaded.
     */
    private void showMoreDialog() {
        new XPopup.Builder(mContext)
                .isDestroyOnDismiss(true)
                .asCustom(new DynamicDetailsMoreDialog(mContext, MyApplication.getLoginUserId() == dynamicDetailModel.getUser_id(), (position, price) -> {
                    switch (price) {
                        case "微信":
                            ShareUtils.wxShare(mContext, true);
                            break;
                        case "朋友圈":
                            ShareUtils.wxShare(mContext, false);
                            break;
                        case "QQ":
                            ShareUtils.qqShare(mActivity, true);
                            break;
                        case "QQ空间":
                            ShareUtils.qqShare(mActivity, false);
                            break;
                        case "删除":
                            showTipDialog("您确定要删除该动态吗", "确定", () -> deleteDynamic());
                            break;
                        case "举报":
                            ARouter.getInstance().build("/basics/path/kicked_out_room_path")
                                    .withBoolean("is_report", true)
                                    .withInt("user_id", dynamicDetailModel.getUser_id())
                                    .navigation(mContext, new LoginNavigationCallbackImpl());
                            break;
                        case "拉黑":
                            showTipDialog("加入黑名单，你将不再收到对方消息，并且你们相互看不到对方所有动态", "拉黑", () -> addBlacklist());
                            break;
                        default:
                            break;
                    }
                })).show();
    }

    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * 是否显示表情键盘
     */
    private boolean isOpenExpression = false;
    /**
     * Container whose content FaceFragment replaces when the emoji panel opens.
     */
    @BindView(R.id.view_emoji)
    View viewEmoji;
    /**
     * Overlay shown while the keyboard or the panel is open; tapping it calls closeKeyboard.
     */
    @BindView(R.id.view_click)
    View viewClick;
    /**
     * Fragment管理器，用于显示表情面板
     */
    private FragmentManager mFragmentManager;

    /**
     * 显示emoji表情的 Fragment
     */
    private FaceFragment mFaceFragment;

    /**
     * Leaves the reply target as is; onKeyboardHeightChanged clears it when the keyboard reports
     * height 0 with the panel closed.
     */
    private void closeKeyboard() {
        viewClick.setVisibility(View.GONE);
        viewEmoji.setVisibility(View.GONE);
        isOpenExpression = false;
        ivExpression.setImageResource(R.mipmap.ic_expression_default);
        KeyboardUtils.hideSoftInput(etInput);
    }

    /**
     * 显示输入框或表情面板
     */
    private void showInputLayout(boolean isShowExpression) {
        // The flag is set before the keyboard is hidden so that the height callback sees the panel
        // open and keeps the reply target.
        isOpenExpression = isShowExpression;
        if (isShowExpression) {
            // 显示表情面板
            viewClick.setVisibility(View.VISIBLE);
            viewEmoji.setVisibility(View.VISIBLE);
            ivExpression.setImageResource(R.mipmap.ic_expression_selected);
            KeyboardUtils.hideSoftInput(etInput);
            etInput.setCursorVisible(false);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewEmoji.getLayoutParams(); //取控件layout当前的布局参数
            // The panel gets a fixed height of 315dp.
            linearParams.height = SizeUtils.dp2px(315);// 控件的高强制设成315dp
            viewEmoji.setLayoutParams(linearParams); //使设置好的布局参数应用到控件layout
            showFaceViewGroup();
        } else {
            // 显示输入法
            ivExpression.setImageResource(R.mipmap.ic_expression_default);
            viewEmoji.setVisibility(View.GONE);
            etInput.setCursorVisible(true);
            // The keyboard is shown 100ms later instead of at once.
            etInput.postDelayed(() -> KeyboardUtils.showSoftInput(etInput), 100);
        }
    }

    /**
     * 表情面板布局
     */
    private void showFaceViewGroup() {

        // The fragment manager and the fragment are created once and reused, with custom faces
        // turned off; the listener is set again on every call.
        LogUtils.i("showFaceViewGroup");
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (mFaceFragment == null) {
            mFaceFragment = new FaceFragment();
            //不需要显示自定义表情
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_show_custom_face", false);
            mFaceFragment.setArguments(bundle);
        }
        viewEmoji.setVisibility(View.VISIBLE);

        etInput.requestFocus();
        mFaceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // For text "hi[ab]" with the cursor at 6, the ']' before the cursor starts a
                // backward scan that stops at the first '[' (index 2); "[ab]" is removed whole
                // only if FaceManager accepts it as a face, otherwise one character is deleted. A
                // cursor at 0 deletes nothing.
                int index = etInput.getSelectionStart();
                Editable editable = etInput.getText();
                boolean isDelete = false;
                if (index <= 0) {
                    return;
                }
                if (editable.charAt(index - 1) == ']') { // 如果是']'，则可能是一个表情
                    for (int i = index - 2; i >= 0; i--) {
                        if (editable.charAt(i) == '[') {
                            String faceName = editable.subSequence(i, index).toString();
                            if (FaceManager.isFaceChar(faceName)) {
                                isDelete = true;
                                editable.delete(i, index);
                            }
                            break;
                        }
                    }
                }
                if (!isDelete) {
                    editable.delete(index - 1, index);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int index = etInput.getSelectionStart();
                Editable editable = etInput.getText();
                // The emoji's filter text is inserted at the cursor, then the whole text is drawn
                // again with emoji spans.
                editable.insert(index, emoji.getFilter());
                FaceManager.handlerEmojiText(etInput, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int index, Emoji emoji) {
                LogUtils.i("发送自定义表情", emoji.toString());
                // Custom faces are turned off through the bundle; a click here only closes the
                // keyboard.
                closeKeyboard();
            }
        });

        // Allowing state loss keeps the commit from throwing if it runs after the activity state
        // is saved.
        mFragmentManager.beginTransaction().replace(R.id.view_emoji, mFaceFragment).commitAllowingStateLoss();

    }


    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A height of 0 or less means the keyboard closed. If the emoji panel caused that, the
        // reply target is kept; otherwise the composer goes back to a top-level comment.
        if (height <= 0) {
            //键盘隐藏，如果没有打开emoji表情则隐藏emoji view
            if (isOpenExpression) {
                return;
            }
            viewClick.setVisibility(View.GONE);
            commentedUserId = 0;
            commentId = 0;
            etInput.setHint("说点什么，评论一下~");
            viewEmoji.setVisibility(View.GONE);
            isOpenExpression = false;
            ivExpression.setImageResource(R.mipmap.ic_expression_default);
        } else {
            // A visible keyboard shows the overlay, so a tap outside the composer closes it.
            viewClick.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 在 Activity 的 onResume 中注册软键盘高度监听
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在 Activity 的 onPause 中移除软键盘监听
        keyboardHeightProvider.setKeyboardHeightObserver(null);

        // Leaving the screen stops any audio and resets the play icon.
        ivAudioPlay.setImageResource(R.mipmap.ic_dynamic_list_audio_play);
        MusicUtil.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在 Activity 的 onDestroy 中关闭软键盘监听
        MusicUtil.getInstance().release();
        keyboardHeightProvider.close();
        keyboardHeightProvider = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserFollowerMessage(UserFollowerEvent messageEvent) {
        // Only events for this dynamic's author apply. Hides the follow icon when the event
        // concerns the logged-in user, then mirrors the follow state from the event.
        if (dynamicDetailModel == null || messageEvent.userId != dynamicDetailModel.getUser_id()) {
            return;
        }
        dynamicDetailModel.setFollowe(messageEvent.isFollow);
        ivLike.setVisibility(MyApplication.getLoginUserId() == messageEvent.userId ? View.GONE : View.VISIBLE);
        ivLike.setImageResource(messageEvent.isFollow == 0 ? R.mipmap.ic_like_icon_1 : R.mipmap.ic_like_icon_2);
    }
}
