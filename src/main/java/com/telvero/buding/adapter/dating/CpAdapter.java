/*
 * Backs a list view of user cards. It keeps its own ArrayList of CpListModel.ListBean rows, which
 * addAll fills and clear and remove change, and getView binds one row into a recycled view held by
 * a ViewHolder. Each card shows a cover image, avatar, ID, nickname, a sex badge, at most three
 * personality tags, a signature and, when the user has a voice signature, an audio badge. Taps on
 * that badge go out through OnItemChildClickListener, and nothing happens unless that listener was
 * set before the tap.
 */
package com.telvero.buding.adapter.dating;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telvero.buding.R;
import com.telvero.buding.model.CpListModel;
import com.telvero.buding.model.PersonalityLabelModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class CpAdapter extends BaseAdapter {

    /**
     * Owned by the adapter: addAll copies the caller's elements in, so later changes to the
     * caller's collection itself do not reach this list.
     */
    private ArrayList<CpListModel.ListBean> list = new ArrayList<>();

    /**
     * Optional; while it is null, taps on the audio badge are ignored.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void addAll(Collection<CpListModel.ListBean> list) {
        // notifyDataSetChanged is called only when the list was empty beforehand; appending to a
        // non-empty list changes the data without calling it here.
        if (isEmpty()) {
            this.list.addAll(list);
            notifyDataSetChanged();
        } else {
            this.list.addAll(list);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void remove(int position) {
        // Out-of-range positions, including -1, are ignored and trigger no refresh.
        if (position > -1 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CpListModel.ListBean getItem(int position) {
        // An empty list yields null for any position; otherwise list.get throws for a position
        // outside 0 to size-1.
        if (list == null || list.size() == 0) {
            return null;
        } else {
            return list.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CpListModel.ListBean item = getItem(position);
        ViewHolder holder;
        // A new row is inflated and its views looked up once, then kept in the tag so recycled
        // rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dating_cp, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.avatar = convertView.findViewById(R.id.avatar);
            holder.ivImage = convertView.findViewById(R.id.iv_image);
            holder.tvId = convertView.findViewById(R.id.tv_id);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvAge = convertView.findViewById(R.id.tv_age);
            holder.flowLayout = convertView.findViewById(R.id.flow_layout);
            holder.tvSignature = convertView.findViewById(R.id.tv_signature);
            holder.tvAudio = convertView.findViewById(R.id.tv_audio);
            holder.ivAudioBg = convertView.findViewById(R.id.iv_audio_bg);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first gallery image is preferred as the cover; an empty gallery or an empty first
        // entry falls back to the avatar. Both branches load something, so a recycled row does not
        // keep the previous user's cover.
        if (item.getImg_list().size() > 0 && !TextUtils.isEmpty(item.getImg_list().get(0))) {
            Glide.with(parent.getContext()).load(item.getImg_list().get(0)).into(holder.ivImage);
        } else {
            Glide.with(parent.getContext()).load(item.getAvatar()).into(holder.ivImage);
        }
        Glide.with(parent.getContext()).load(item.getAvatar()).into(holder.avatar);
        // Shows number when it is positive and user_id otherwise: number 0 with user_id 5021 gives
        // ID:5021.
        holder.tvId.setText(String.format(Locale.CHINA, "ID:%s", item.getNumber() > 0 ? item.getNumber() : item.getUser_id()));
        holder.tvName.setText(item.getNickname());
        // Sex 1 selects border_7e4ef0 and the man icon; any other value selects border_ff667b and
        // the woman icon.
        holder.tvAge.setBackgroundResource(item.getSex() == 1 ? R.drawable.border_7e4ef0 : R.drawable.border_ff667b);
        holder.tvAge.setImageResource(item.getSex() == 1 ? R.mipmap.ic_white_man : R.mipmap.ic_white_woman);
        // An empty list is still set so that a recycled row drops the previous user's tags.
        if (item.getPersonality().size() > 0) {
            initFlowLayout(holder.flowLayout, item.getPersonality());
        } else {
            initFlowLayout(holder.flowLayout, new ArrayList<>());
        }
        holder.tvSignature.setText(item.getAutograph());
        // Without a voice sign the badge is made INVISIBLE rather than GONE, so the layout keeps
        // its space. A voice_time of 12 is shown as 12''.
        if (!TextUtils.isEmpty(item.getVoice_sign())) {
            holder.tvAudio.setVisibility(View.VISIBLE);
            holder.ivAudioBg.setVisibility(View.VISIBLE);
            holder.tvAudio.setText(String.format(Locale.CHINA, "%s''", item.getVoice_time()));
            // The listener is replaced on every bind, so it reports this row's position and item,
            // not those of the row the view was recycled from.
            holder.ivAudioBg.setOnClickListener(v -> {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(holder.ivAudioBg, position, item);
                }
            });
        } else {
            holder.tvAudio.setVisibility(View.INVISIBLE);
            holder.ivAudioBg.setVisibility(View.INVISIBLE);
            holder.tvAudio.setText("0''");
        }
        return convertView;
    }

    private void initFlowLayout(TagFlowLayout flowLayout, List<PersonalityLabelModel.ListBean> list) {
        // Only the first three labels are shown, and subList is a view over the caller's list, not
        // a copy.
        flowLayout.setAdapter(new TagAdapter<PersonalityLabelModel.ListBean>(list.size() > 3 ? list.subList(0, 3) : list) {
            @Override
            public View getView(FlowLayout parent, int position, PersonalityLabelModel.ListBean item) {
                TextView tvLabel = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_cp_personal_label_text, flowLayout, false);
                tvLabel.setText(item.getName());
                return tvLabel;
            }
        });
    }

    /**
     * Receives the tapped audio background view together with the row's position and item.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(ImageView ivBg, int position, CpListModel.ListBean item);
    }

    private static class ViewHolder {
        RoundedImageView avatar;
        RoundedImageView ivImage;
        TextView tvId;
        TextView tvName;
        ImageView tvAge;
        TagFlowLayout flowLayout;
        TextView tvSignature;
        TextView tvAudio;
        ImageView ivAudioBg;
    }
}
