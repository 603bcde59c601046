/*
 * Lists searchable music, lets the user add a track to the library, and marks the track that is
 * playing now. getAdapter creates the row adapter, getData wires search and row clicks and starts
 * the first load, and every refresh posts the current keywords to music/music_list and replaces
 * the rows. Adding a track posts music/modify_music, then broadcasts a MusicLibraryEvent and flips
 * the row's status. An incoming event with what 2 moves the playing marker.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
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
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMusicToLibraryActivity extends ListActivity {

    /**
     * Id of the track playing now, first set from the music_id extra and later by
     * onMusicLibraryMessage; each row compares its id with it to decide on the play icon and the
     * highlight.
     */
    @Autowired(name = "music_id")
    public int musicId;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;

    /**
     * Sent as the name filter. It stays empty until the user searches and is trimmed on each
     * search.
     */
    private String keywords = "";
    private BaseQuickAdapter<MusicModel, BaseViewHolder> listAdapter;

    @Override
    protected void initToolbar() {
        titleBar.setTitle("热门音乐");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        // Only the search action updates keywords and reloads, but the listener returns true for
        // every action, so all editor actions are consumed.
        etSearch.setOnEditorActionListener((v1, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keywords = etSearch.getText().toString().trim();
                KeyboardUtils.hideSoftInput(etSearch);
                onRefresh();
            }
            return true;
        });
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MusicModel musicModel = listAdapter.getItem(position);
            // Rows with status 1 are shown as already added, so only other statuses reach
            // modifyMusic.
            if (musicModel == null || musicModel.getStatus() == 1) return;
            modifyMusic(musicModel, position);
        });

        // Load more is switched off because music/music_list is requested with only the name
        // parameter and its whole result replaces the rows.
        onRefresh();
        refreshLayout.setEnableLoadMore(false);
        listAdapter.bindToRecyclerView(recyclerView);
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView));
    }

    @Override
    public void onRefresh() {
        // super.onRefresh runs before the request, and both request callbacks end the refresh
        // state on refreshLayout.
        super.onRefresh();
        getMusicList();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_music_to_library;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        keywords = etSearch.getText().toString().trim();
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter<BaseViewHolder> getAdapter() {
        // listAdapter is assigned only here, and getData and the event handler dereference it, so
        // this must run before them.
        return listAdapter = new BaseQuickAdapter<MusicModel, BaseViewHolder>(R.layout.item_music_list) {
            @Override
            protected void convert(BaseViewHolder helper, MusicModel item) {
                // Rows are numbered from the adapter position plus one; for example, position 0
                // shows "1.  " before the name.
                helper.setText(R.id.tv_name, String.format(Locale.CHINA, "%s.  %s", helper.getAbsoluteAdapterPosition() + 1, item.getName()));
                helper.setTextColor(R.id.tv_operation, ColorUtils.getColor(item.getStatus() == 0 ? R.color.color_8886ff : R.color.color_848484));
                helper.setText(R.id.tv_operation, item.getStatus() == 0 ? "添加" : "已添加");

                // Only the row whose id equals musicId shows the play icon and the accent name
                // color; the other rows hide the icon and use the default color.
                helper.setGone(R.id.iv_play, item.getId() == musicId);
                SVGAParserUtils.play(mContext, helper.getView(R.id.iv_play), "音乐库播放.svga");
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(item.getId() != musicId ? R.color.color_141414 : R.color.color_8886ff));

                // Registers the operation text as a child click target, which feeds the item child
                // listener set in getData.
                helper.addOnClickListener(R.id.tv_operation);
            }
        };
    }

    private void getMusicList() {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "music/music_list"))
                .addParam("name", keywords)
                .request(new ACallback<List<MusicModel>>() {
                    @Override
                    public void onSuccess(List<MusicModel> data) {
                        refreshLayout.finishRefresh();
                        listAdapter.setNewData(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        refreshLayout.finishRefresh();
                        LogUtils.d(errMsg);
                    }
                });
    }

    private void modifyMusic(MusicModel musicModel, int position) {
        ViseHttp.BASE(new ApiPostRequest(mActivity, "music/modify_music", "加载中..."))
                .addParam("music_id", String.valueOf(musicModel.getId()))
                .request(new ACallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The event carries code 0 and the same model object, whose status is
                        // flipped right after; position is the one captured at click time.
                        EventBus.getDefault().post(new MusicLibraryEvent(0, musicModel));
                        musicModel.setStatus(musicModel.getStatus() == 1 ? 0 : 1);
                        listAdapter.setData(position, musicModel);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicLibraryMessage(MusicLibraryEvent event) {
        // 2: the currently playing track changed
        if (event.what == 2) {
            musicId = event.musicModel.getId();
            // A full redraw is needed because both the old and the new playing rows change.
            listAdapter.notifyDataSetChanged();
        }
    }
}
