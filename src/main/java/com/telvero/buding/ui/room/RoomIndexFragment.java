/*
 * Hosts a ViewPager2 with three pages (RoomLayoutFragment, ConnectMFragment, HomeUserFragment)
 * switched by two tab text views, and reports the device location once when data is initialised.
 * initData moves the top view below the status bar, creates the location client, starts a single
 * fix, and then fills the pager. The location callback posts the coordinates, city and province to
 * system/report_area, sets isLocation on success, and hands the city to the third page. Clicks go
 * to search navigation, to handoff for the tabs, or to MainActivity.getChannel for the create-room
 * views. onDestroy stops and releases the client.
 */
package com.telvero.buding.ui.room;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.telvero.buding.R;
import com.telvero.buding.base.FragmentAdapter;
import com.telvero.buding.base.LazyFragment;
import com.telvero.buding.http.ApiPostRequest;
import com.telvero.buding.ui.MainActivity;
import com.telvero.buding.utils.StatusBarUtils;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间
 *
 */
public class RoomIndexFragment extends LazyFragment {
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.iv_1)
    TextView iv1;
    @BindView(R.id.iv_2)
    TextView iv2;
    /**
     * Insertion order fixes page indexes: 0 RoomLayoutFragment, 1 ConnectMFragment, 2
     * HomeUserFragment. The location callback casts index 2, and handoff selects 0 or 1.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_s1)
    TextView tv1;
    @BindView(R.id.tv_s2)
    TextView tv2;
    /**
     * Becomes true only after the report_area request succeeds; a failed request leaves it false.
     */
    boolean isLocation = false;
    /**
     * Null until initLocation succeeds, and null again after onDestroy.
     */
    private AMapLocationClient mLocationClient;
    @BindView(R.id.fragment_room_index_constraint)
    ConstraintLayout fragment_room_index_constraint;

    public static RoomIndexFragment newInstance() {
        return new RoomIndexFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_room_index;
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * initLocation must run before location(), because location() configures and starts the
     * mLocationClient that initLocation creates.
     */
    @Override
    protected void initData() {
        // The cast requires the view's parent to be a ConstraintLayout; the top margin equals the
        // status bar height, for example 72 px when the bar is 72 px tall.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(mContext);
        view.setLayoutParams(layoutParams);
        initLocation();
        location();
        initViewPager();
    }

    private void initViewPager() {
        fragments.add(RoomLayoutFragment.newInstance());
        fragments.add(ConnectMFragment.newInstance());
        fragments.add(HomeUserFragment.newInstance());
        // With three pages the limit is 3 - 1 = 2, so every page other than the current one stays
        // alive off screen.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new FragmentAdapter(mActivity, fragments));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
            }
        });
        // Swiping is disabled, so the page changes only through setCurrentItem calls such as those
        // in handoff.
        viewPager.setUserInputEnabled(false);
    }


    @OnClick({R.id.iv_1, R.id.iv_2, R.id.create_room, R.id.iv_create_room,R.id.iv_search, R.id.tv_s1, R.id.tv_s2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Builds the search route and navigates with LoginNavigationCallbackImpl as the
            // navigation callback.
            case R.id.iv_search:
                ARouter.getInstance()
                        .build("/basics/path/search_path")
                        .navigation(mContext, new LoginNavigationCallbackImpl());
                break;
            case R.id.tv_s1:
                handoff(1);
                break;
            case R.id.tv_s2:
                handoff(2);
                break;
            // Both create_room and iv_create_room call getChannel; the cast requires the host
            // activity to be a MainActivity.
            case R.id.create_room:
                ((MainActivity)mActivity).getChannel();
                break;
            case R.id.iv_create_room:
                ((MainActivity)mActivity).getChannel();
                break;
        }
    }



    private void location() {
        try {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //获取最近3s内精度最高的一次定位结果
            mLocationOption.setOnceLocationLatest(true);
            // Asks for address data so the result carries the city and province read in the
            // callback.
            mLocationOption.setNeedAddress(true);
            //设置定位请求超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(10000);
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first restarts any request that is still pending, so each call begins a
            // fresh fix.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }catch (Exception e){
        }
    }

    private void initLocation() {
        try {
            mLocationClient = new AMapLocationClient(mActivity);
            // The callback may arrive after initData returns, by which time initViewPager has
            // filled the fragment list.
            mLocationClient.setLocationListener(location -> {
                // Stops the client on the first result, so each startLocation produces one report.
                mLocationClient.stopLocation();
                if (null == location) {
                    return;
                }
                // An error code of 0 means a valid fix; any other code sends nothing and leaves
                // the city unset.
                if (location.getErrorCode() == 0) {
                    String city = location.getCity();
                    ApiPostRequest apiPostRequest = new ApiPostRequest("system/report_area");
                    // Latitude and longitude are sent as their String.valueOf decimal text.
                    apiPostRequest.addParam("lat", String.valueOf(location.getLatitude()));
                    apiPostRequest.addParam("lng", String.valueOf(location.getLongitude()));
                    apiPostRequest.addParam("city", city);
                    apiPostRequest.addParam("province", location.getProvince());
                    ViseHttp.BASE(apiPostRequest).request(new ACallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            isLocation = true;
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {

                        }
                    });
                    // Forwards the city only when all three pages are present, so casting index 2
                    // to HomeUserFragment matches the order set in initViewPager.
                    if (fragments.size() == 3) {
                        ((HomeUserFragment) fragments.get(2)).setCity(city);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Skipped when initLocation failed or onDestroy already ran; the client is stopped and
        // released before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Index 1 shows iv1 and tv2, selects page 0 and sets the main_back background. Index 2 shows
     * tv1 and iv2, selects page 1 and sets main_back2. Any other index changes nothing.
     */
    public void handoff(int index) {
        switch (index) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                tv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                tv2.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                fragment_room_index_constraint.setBackgroundResource(R.mipmap.main_back);
                break;
            case 2:
                iv1.setVisibility(View.INVISIBLE);
                tv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                tv2.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(1);
                fragment_room_index_constraint.setBackgroundResource(R.mipmap.main_back2);
                break;



        }
    }



}
