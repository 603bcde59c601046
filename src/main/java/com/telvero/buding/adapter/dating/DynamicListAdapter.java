/*
 * Binds a feed of DynamicDetailModel posts of several types: each item's type picks one of six
 * layouts, and convert fills them in. Types 5 and 6 are left as inflated. Types 1 to 4 share a
 * header, follow and praise controls, a topic, expandable text and a preview of up to two
 * comments, and a switch then adds the media for each type. Clickable child views are registered
 * with addOnClickListener so that taps reach the adapter's item child click listener. The text
 * toggle is handled in place instead, and grid images open BigImageUtil's viewer directly.
 */
package com.telvero.buding.adapter.dating;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvero.buding.R;
import com.telvero.buding.base.MyApplication;
import com.telvero.buding.model.DynamicDetailModel;
import com.telvero.buding.utils.BigImageUtil;
import com.telvero.buding.utils.ImageUtils;
import com.telvero.buding.utils.TextProcessing;

import java.util.List;
import java.util.Locale;

public class DynamicListAdapter extends BaseMultiItemQuickAdapter<DynamicDetailModel, BaseViewHolder> {

    public DynamicListAdapter(List<DynamicDetailModel> data) {
        super(data);
        // The numbers are the item types the models report; the early return and the switch in
        // convert rely on this same numbering.
        addItemType(1, R.layout.item_dynamic_list_text);
        addItemType(2, R.layout.item_dynamic_list_image);
        addItemType(3, R.layout.item_dynamic_list_audio);
        addItemType(4, R.layout.item_dynamic_list_video);
        addItemType(5, R.layout.item_dynamic_list_hot_room);
        addItemType(6, R.layout.item_dynamic_list_hot_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailModel item) {
        // Hot room and hot topic rows get no binding from the model here.
        if (helper.getItemViewType() == 5 || helper.getItemViewType() == 6) {
            return;
        }
        helper.addOnClickListener(R.id.tv_praise, R.id.iv_head, R.id.iv_like, R.id.iv_more);
        ImageUtils.displayHead((ImageView) helper.getView(R.id.iv_head), item.getAvatar());
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_time, item.getCreated_at());
        helper.setImageResource(R.id.iv_sex, item.getSex() == 1 ? R.mipmap.ic_dynamic_sex_man : R.mipmap.ic_dynamic_sex_woman);
        // The follow button appears only on posts by other users that getFollowe() reports as 0;
        // its icon is reset on every bind.
        helper.setVisible(R.id.iv_like, MyApplication.getLoginUserId() != item.getUser_id() && item.getFollowe() == 0);
        helper.setImageResource(R.id.iv_like, R.mipmap.ic_like_icon_3);
        TextView tvPraise = (TextView) helper.getView(R.id.tv_praise);
        tvPraise.setText(String.valueOf(item.getFabulous()));
        // dynamic_fabulous == 1 selects color_ff667b and ic_praise_icon_2; any other value selects
        // color_848484 and ic_praise_icon_1.
        tvPraise.setTextColor(ColorUtils.getColor(item.getDynamic_fabulous() == 1 ? R.color.color_ff667b : R.color.color_848484));
        tvPraise.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getDynamic_fabulous() == 1 ? R.mipmap.ic_praise_icon_2 : R.mipmap
                .ic_praise_icon_1, 0, 0, 0);
        // An empty title hides the topic; a title of music is shown as #music#.
        helper.setGone(R.id.tv_topic, !TextUtils.isEmpty(item.getTitle()));
        helper.setText(R.id.tv_topic, String.format(Locale.CHINA, "#%s#", item.getTitle()));
        TextView tvContent = (TextView) helper.getView(R.id.tv_content);
        tvContent.setVisibility(!TextUtils.isEmpty(item.getWords()) ? View.VISIBLE : View.GONE);
        tvContent.setText(item.getWords());
        // Every bind starts collapsed at two lines, because a recycled view may still be expanded
        // from another post.
        tvContent.setMaxLines(2);
        helper.setText(R.id.tv_open, "展开");
        if (!TextUtils.isEmpty(item.getWords())) {
            // Ellipsis can only be measured after layout, so the check is posted, and the toggle
            // shows if the last visible line was cut off. getLayout() can be null before layout;
            // any exception is swallowed, which leaves the toggle as it was.
            tvContent.post(() -> {
                try {
                    helper.setGone(R.id.tv_open, tvContent.getLayout().getEllipsisCount(tvContent.getLineCount() - 1) > 0);
                } catch (Exception e) {
                }
            });
        } else {
            helper.setGone(R.id.tv_open, false);
        }
        // Switches between two lines and up to 100 lines and changes the label to match; the
        // current max line count doubles as the expanded flag.
        helper.getView(R.id.tv_open).setOnClickListener(v -> {
            if (tvContent.getMaxLines() == 2) {
                tvContent.setMaxLines(100);
                helper.setText(R.id.tv_open, "收起");
            } else {
                tvContent.setMaxLines(2);
                helper.setText(R.id.tv_open, "展开");
            }
        });
        helper.setText(R.id.tv_comments, String.valueOf(item.getComment_number()));
        // A positive count shows the header with the count, so 7 is shown as (7), and the first
        // one or two entries of getComment() fill the preview lines. A count of zero hides the
        // divider, the header and both previews.
        if (item.getComment_number() > 0) {
            helper.setText(R.id.tv_all_comments, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "全部评论 (%s)", item.getComment_number
                    ()), "全部评论", 16, R.color.color_141414, true));
            helper.setGone(R.id.view_line, true);
            helper.setGone(R.id.tv_all_comments, true);
            if (item.getComment().size() >= 2) {
                String name1 = item.getComment().get(0).getNickname();
                String name2 = item.getComment().get(1).getNickname();
                String name1Temp;
                // A name longer than five characters is cut to five plus an ellipsis, so abcdefgh
                // becomes abcde...：; a shorter name only gets the colon.
                if (name1.length() > 5) {
                    name1Temp = name1.substring(0, 5) + "...：";
                } else {
                    name1Temp = name1 + "：";
                }
                String name2Temp;
                if (name2.length() > 5) {
                    name2Temp = name2.substring(0, 5) + "...：";
                } else {
                    name2Temp = name2 + "：";
                }
                // The name prefix is passed to setSizeAndColor with size 14 and color_141414 as
                // the part of the text to style.
                helper.setText(R.id.tv_comments_1, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s%s", name1Temp, item.getComment()
                        .get(0).getText()), name1Temp, 14, R.color.color_141414, true));
                helper.setText(R.id.tv_comments_2, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s%s", name2Temp, item.getComment()
                        .get(1).getText()), name2Temp, 14, R.color.color_141414, true));
                helper.setGone(R.id.tv_comments_1, true);
                helper.setGone(R.id.tv_comments_2, true);
            } else if (item.getComment().size() >= 1) {
                String name1 = item.getComment().get(0).getNickname();
                String name1Temp;
                if (name1.length() > 5) {
                    name1Temp = name1.substring(0, 5) + "...：";
                } else {
                    name1Temp = name1 + "：";
                }
                helper.setText(R.id.tv_comments_1, TextProcessing.setSizeAndColor(String.format(Locale.CHINA, "%s%s", name1Temp, item.getComment()
                        .get(0).getText()), name1Temp, 14, R.color.color_141414, true));
                helper.setGone(R.id.tv_comments_1, true);
                helper.setGone(R.id.tv_comments_2, false);
            } else {
                helper.setGone(R.id.tv_comments_1, false);
                helper.setGone(R.id.tv_comments_2, false);
            }
        } else {
            helper.setGone(R.id.view_line, false);
            helper.setGone(R.id.tv_all_comments, false);
            helper.setGone(R.id.tv_comments_1, false);
            helper.setGone(R.id.tv_comments_2, false);
        }
        switch (helper.getItemViewType()) {
            case 2:
                // A single image is shown in iv_image and reported as a child click; two or more
                // go into a three-column grid.
                if (item.getImg().size() == 1) {
                    helper.setGone(R.id.iv_image, true);
                    helper.setGone(R.id.recycler_view_image, false);
                    ImageUtils.displayRoundImageCenterCrop((ImageView) helper.getView(R.id.iv_image), item.getImg().get(0), 10);
                    helper.addOnClickListener(R.id.iv_image);
                } else {
                    helper.setGone(R.id.iv_image, false);
                    helper.setGone(R.id.recycler_view_image, true);
                    RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view_image);
                    // A new layout manager and ImageAdapter are created on every bind, so a
                    // recycled row always shows this post's images.
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                    ImageAdapter adapter = new ImageAdapter(item.getImg());
                    recyclerView.setAdapter(adapter);
                    // A grid tap opens the viewer directly with the tapped view, its index and the
                    // full image list, without going through the outer adapter's listener.
                    adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> BigImageUtil.asImageViewer(mContext, (ImageView)
                            view, position, item.getImg()));
                    recyclerView.setHasFixedSize(true);
                }
                break;
            case 3:
                helper.addOnClickListener(R.id.view_bg_audio);
                // A radio_s of 15 is shown as 15s.
                helper.setText(R.id.tv_video_time, String.format(Locale.CHINA, "%ss", item.getRadio_s()));
                break;
            case 4:
                // The cover is loaded only when a URL is present, but the video view is registered
                // as clickable either way.
                if (!TextUtils.isEmpty(item.getVideo_image())) {
                    ImageUtils.displayRoundImageCenterCrop((ImageView) helper.getView(R.id.iv_video), item.getVideo_image(), 10);
                }
                helper.addOnClickListener(R.id.iv_video);
                break;
        }
    }

    /**
     * Each cell registers iv_image as a child click, which the type 2 branch routes to the image
     * viewer.
     */
    private class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ImageAdapter(List<String> data) {
            super(R.layout.item_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageUtils.displayRoundImageCenterCrop((ImageView) helper.getView(R.id.iv_image), item, 2);
            helper.addOnClickListener(R.id.iv_image);
        }
    }
}
