package com.telvero.buding.ui.room;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseDialogFragment;
import com.telvero.buding.model.BannerListModel;

import java.util.ArrayList;

/**
 * Bottom dialog holding one page per room game banner. The pages are child fragments of this
 * dialog, so a page reaches it through getParentFragment() to close it.
 */
public class GameListFragment extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private ArrayList<BannerListModel> gameList = new ArrayList<>();
    private int position;

    /**
     * The list goes into the arguments as Parcelables.
     */
    public static GameListFragment newInstance(ArrayList<BannerListModel> gameList, int position) {
        GameListFragment fragment = new GameListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", gameList);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getArgument() {
        if (getArguments() == null) {
            return;
        }
        ArrayList<BannerListModel> list = getArguments().getParcelableArrayList("list");
        if (list != null) {
            gameList = list;
        }
        position = getArguments().getInt("position");
    }

    @Override
    public void onStart() {
        super.onStart();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.BottomAnimation);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.7));
    }

    @Override
    protected void initData() {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int index) {
                return createGameFragment(gameList.get(index).getUrl());
            }

            @Override
            public int getItemCount() {
                return gameList.size();
            }
        });
        // The pages refresh their balance in setUserVisibleHint, which ViewPager2 never calls:
        // the page turned to (FragmentStateAdapter tags it "f" + its position) is told here.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int index) {
                Fragment page = getChildFragmentManager().findFragmentByTag("f" + index);
                if (page != null) page.setUserVisibleHint(true);
            }
        });
        // Callers pass a banner index (or the 猜拳 index + 1), which can run past the game list.
        if (gameList.size() > 0) {
            viewPager.setCurrentItem(Math.max(0, Math.min(position, gameList.size() - 1)), false);
        }
    }

    /**
     * Maps a banner's game code to its page.
     */
    private static Fragment createGameFragment(String code) {
        switch (code) {
            case "cq":
                return GameMoraFragment.newInstance();
            case "qmcq":
                return GameAllMoraFragment.newInstance();
            case "mh":
            case "nd":
            case "sdcdj":
                return NdGameFragment.newInstance(code);
            case "xydzp":
            case "cjdzp":
                return RotaryTableFragment.newInstance(code);
            default:
                return GeneralGameFragment.newInstance(code);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_game_list;
    }
}
