/*
 * Lets the user pick a locally stored music track as accompaniment. The device is scanned once off
 * the main thread, and the result is kept in localMusicModelList and shown in a RecyclerView. The
 * search box filters that cached list by name without scanning again. Tapping a row posts the
 * chosen LocalMusicModel on the default EventBus and closes the screen, so the caller gets the
 * choice as an event rather than an activity result. The scan subscription is held so onDestroy
 * can dispose it.
 */
package com.telvero.buding.ui.dating;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.model.LocalMusicModel;
import com.telvero.buding.utils.EmptyViewUtil;
import com.telvero.buding.utils.LocalMusicUtils;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.TextWatcherWrap;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   :本地伴奏
 */
public class AddLocalAccompanimentActivity extends BaseActivity {
    /**
     * Name of the currently chosen track, filled from the "music_name" extra by the ARouter
     * injector; each row's name is compared with it when the row is bound.
     */
    public String musicName;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Full, unfiltered scan result. It stays null until onNext arrives, and both search and the
     * clear button fall back to it to restore the list.
     */
    private List<LocalMusicModel> localMusicModelList;
    private BaseQuickAdapter<LocalMusicModel, BaseViewHolder> listAdapter;
    private Disposable scanDisposable;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_add_local_accompaniment;
    }

    @Override
    protected void initToolbar() {
        titleBar.setTitle("本地伴奏");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        etSearch.addTextChangedListener(new TextWatcherWrap() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed length decides, so a query of only spaces keeps the clear icon
                // hidden.
                ivClear.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Every editor action is consumed by returning true; only the search action runs the
        // filter.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (search()) {
                    return true;
                }
            }
            return true;
        });
        initAdapter();
        getData();
    }

    /**
     * The scan runs on the io scheduler and results arrive on the main thread, because the adapter
     * and toast touch views. The loading dialog is hidden in onComplete or onError.
     */
    private void getData() {
        showLoading("正在搜索...");
        // Single emission: the whole scan result arrives as one list, so the adapter is never
        // filled piece by piece.
        Observable.create((ObservableOnSubscribe<List<LocalMusicModel>>) emitter -> {
            emitter.onNext(LocalMusicUtils.getLocalMusic(mContext));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<LocalMusicModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        scanDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<LocalMusicModel> data) {
                        localMusicModelList = data;
                        // A null or empty scan replaces the initial searching placeholder with a
                        // not-found empty view and leaves localMusicModelList as it was received.
                        if (localMusicModelList == null || localMusicModelList.size() == 0) {
                            showToast("没有找到本地音乐");
                            listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "没有找到本地音乐"));
                        } else {
                            listAdapter.setNewData(localMusicModelList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoading();
                        showToast("没有找到本地音乐");
                        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "没有找到本地音乐"));
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a scan still running on the io thread from
        // delivering into the adapter and views after the screen is gone.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initAdapter() {
        (listAdapter = new BaseQuickAdapter<LocalMusicModel, BaseViewHolder>(R.layout.item_local_music) {
            @Override
            protected void convert(BaseViewHolder helper, LocalMusicModel item) {
                helper.setVisible(R.id.iv_select, !item.getName().equals(musicName));
                helper.setText(R.id.tv_name, item.getName());
            }
        }).setOnItemClickListener((adapter, view, position) -> {
            // Reads the item from the adapter's current data, which after a search is the filtered
            // list, so the position maps to the visible row.
            EventBus.getDefault().post(listAdapter.getData().get(position));
            finish();
        });
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
        listAdapter.bindToRecyclerView(recyclerView);
        // Placeholder shown while the scan runs; onNext either replaces the data or swaps in the
        // not-found view.
        listAdapter.setEmptyView(EmptyViewUtil.getEmptyView(recyclerView, "正在查找本地音乐"));
    }

    @OnClick({R.id.iv_clear, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etSearch.setText("");
                ivClear.setVisibility(View.GONE);
                // Clearing restores the full cached list rather than scanning again.
                listAdapter.setNewData(localMusicModelList);
                break;
            case R.id.tv_search:
                if (search()) {
                    return;
                }
                break;
        }
    }

    /**
     * Returns true when the query is blank, after restoring the full list, and false after
     * filtering. Matching is a case-sensitive substring test on the name, so "lo" matches "Hello"
     * and "Slow" but not "LOVE".
     */
    private boolean search() {
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            listAdapter.setNewData(localMusicModelList);
            return true;
        }
        KeyboardUtils.hideSoftInput(etSearch);
        List<LocalMusicModel> list = new ArrayList<>();
        // the list is still null while loading or when no local music was found
        if (localMusicModelList != null) {
            for (LocalMusicModel item : localMusicModelList) {
                if (item.getName().contains(key)) {
                    list.add(item);
                }
            }
        }
        listAdapter.setNewData(list);
        return false;
    }
}
