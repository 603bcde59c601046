/*
 * Lists the user's saved music, highlights the track whose id equals musicId, and lets the user
 * pick or remove tracks. Each refresh loads the whole list from music/user_music, and load-more is
 * switched off. Picking a track, or removing the highlighted one, posts a MusicLibraryEvent with
 * code 1 carrying the list and an index. Removing any other track posts code 5. Incoming events
 * with code 0 append a track, and code 2 moves the highlight.
 */
package com.telvero.buding.ui.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.ListActivity;
import com.telvero.buding.event.MusicLibraryEvent;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.model.MusicModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.SVGAParserUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.opensource.svgaplayer.SVGAImageView;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomMusicLibraryActivity extends ListActivity {

    /**
     * Id of the highlighted track. The router injector fills it from the "music_id" extra;
     * removals and code 2 events change it. It is public so the injector can write it.
     */
    public int musicId;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private BaseQuickAdapter<MusicModel, BaseViewHolder> listAdapter;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_room_music_library;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("音乐库");
        titleBar.setRightIcon(R.mipmap.ic_add_music);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {
                // Passes the current musicId on to the add-music page.
                ARouter.getInstance()
                        .build("/basics/path/add_music_to_library_path")
                        .withInt("music_id", musicId)
                        .navigation(mContext, new LoginNavigationCallbackImpl());
            }
        });
    }

    @Override
    protected void getData() {
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap hands the whole list and the tapped position to subscribers, then closes the
            // page.
            EventBus.getDefault().post(new MusicLibraryEvent(1, listAdapter.getData(), position));
            finish();
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Repeated fast taps are ignored, and the last remaining track cannot be removed, so
            // modifyMusic always leaves at least one row.
            if (isFastClick()) return;
            if (listAdapter.getData().size() == 1) {
                showToast("至少要保留一首歌");
                return;
            }
            MusicModel data = listAdapter.getItem(position);
            if (data == null) return;
            modifyMusic(data.getId(), position);
        });
        // The first request starts before the adapter is bound. Load-more is disabled because the
        // request has no page parameter and each result replaces the data.
        onRefresh();
        refreshLayout.setEnableLoadMore(false);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        getUserMusicList();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        listAdapter = new BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_music_list) {
            @Override
            protected void convert(BaseViewHolder holder, MusicModel item) {
                // Prefixes the name with its 1-based position, e.g. the third row for a track
                // named A reads "3.  A".
                holder.setText(R.id.tv_name, String.format(Locale.CHINA, "%s.  %s", holder.getAbsoluteAdapterPosition() + 1, item.getName()));
                holder.setText(R.id.tv_operation, "移除");
                holder.setTextColor(R.id.tv_operation, ColorUtils.getColor(R.color.color_ff5e5e));
                // Only the row whose id equals musicId shows the playing animation and the
                // highlight colour.
                holder.setGone(R.id.iv_play, item.getId() == musicId);
                SVGAParserUtils.play(mContext, (SVGAImageView) holder.getView(R.id.iv_play), "音乐库播放.svga");
                holder.setTextColor(R.id.tv_name, ColorUtils.getColor(item.getId() == musicId ? R.color.color_8886ff : R.color.color_141414));
                holder.addOnClickListener(R.id.tv_operation);
            }
        };
        return listAdapter;
    }

    /**
     * 获取个人音乐列表
     */
    private void getUserMusicList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "music/user_music"))
                .request(new ACallback<List<MusicModel>>() {
                    @Override
                    public void onSuccess(List<MusicModel> list) {
                        refreshLayout.finishRefresh();
                        // Every success replaces all rows.
                        listAdapter.setNewData(list);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LogUtils.d(errMsg);
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 新增/删除个人音乐
     */
    private void modifyMusic(final int id, final int position) {
        // Removes the row only after the server accepts the request. If the removed track was the
        // highlighted one, the highlight moves to the track that slid into its position, or to the
        // first track when the last row was removed. Example: removing the highlighted row 2 of 3
        // leaves 2 rows, so position equals size and index 0 is chosen.
        ViseHttp.BASE(new ApiPostRequest(mActivity, "music/modify_music"))
                .addParam("music_id", String.valueOf(id))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        showToast("移除成功");
                        listAdapter.remove(position);
                        if (id == musicId) {
                            // This is safe only because the click handler refuses to remove the
                            // last track, so get(0) always has a row to read. Once musicId is set
                            // here, the next check fails because position still equals the size.
                            if (position == listAdapter.getData().size()) {
                                EventBus.getDefault().post(new MusicLibraryEvent(1, listAdapter.getData(), 0));
                                musicId = listAdapter.getData().get(0).getId();
                            }
                            if (position < listAdapter.getData().size()) {
                                EventBus.getDefault().post(new MusicLibraryEvent(1, listAdapter.getData(), position));
                                musicId = listAdapter.getData().get(position).getId();
                            }
                        } else {
                            // Removing a track that is not highlighted keeps the highlight, and
                            // subscribers get the new list together with the unchanged musicId.
                            EventBus.getDefault().post(new MusicLibraryEvent(5, listAdapter.getData(), musicId));
                        }
                        // Rebinds every row so the numbering and the highlight follow the shifted
                        // positions.
                        listAdapter.notifyDataSetChanged();
                    }

                    // A failure leaves the list unchanged.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    /**
     * Runs on the main thread because it touches the adapter. Code 0 appends the event's track,
     * and code 2 highlights it and rebinds the rows. Every other code, including the 1 and 5 this
     * page posts, changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicLibraryMessage(MusicLibraryEvent event) {
        if (event.what == 0) {
            listAdapter.addData(event.musicModel);
        } else if (event.what == 2) {
            musicId = event.musicModel.getId();
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }
}
