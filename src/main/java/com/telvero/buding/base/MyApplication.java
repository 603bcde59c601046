/*
 * Process-wide setup and shared state. onCreate stores the instance in app and fills the static
 * endpoint and IM fields. It then sets the default refresh header and footer, the popup animation
 * time, the router, logging and the HTTP client, installs a disk response cache and registers
 * lifecycle callbacks. The callbacks count started activities to tell when the whole app leaves or
 * returns to the foreground. On leaving they start AssistService and hide the float window; on
 * return they stop the service and show the window again. The public static fields act as mutable
 * global state for room, float-window and server-time values.
 */
package com.telvero.buding.base;

import android.app.Activity;
import android.content.Intent;
import android.net.http.HttpResponseCache;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.XPopup;
import com.telvero.buding.service.AssistService;
import com.telvero.buding.utils.AppCrashHandler;
import com.telvero.buding.utils.FileUtils;
import com.telvero.buding.view.floatwindow.FloatWindow;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.vise.xsnow.http.ViseHttp;

import java.io.File;
import java.io.IOException;

public class MyApplication extends MultiDexApplication {



    public static String baseUrl;

    public static MyApplication app;

    public static int imAppId = 0;//腾讯IM appId

    public static boolean isTest = false;//是否是测试环境

    public static boolean isShowLog;

    public static String prefix = "jingyu_";

    public static String currentRoomId = "";

    public static boolean isInitSdk = false;

    public static String floatWindowRoomId = "";//悬浮窗房间id

    public static String floatWindowRoomBackgroundImage = "";//悬浮窗房间背景图

    public static boolean isShowFloatWindow = false;//悬浮窗显示

    public static long serverTime = 0;//服务器时间

    public static int navigationBarHeight = 0;//导航栏高度

    /**
     * Reads the id from the "user" preferences file; returns 0 when no id has been saved.
     */
    public static int getLoginUserId() {
        return SPUtils.getInstance("user").getInt("user_id", 0);
    }

    /**
     * Number of activities currently between onStart and onStop; reaching 0 means none is visible.
     */
    private int countActivity = 0;

    //app退到后台
    private boolean isBackground = false;

    //app被杀
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;
    //app状态
    public static int APP_STATUS = 0;

    public static int wxType = -1;//微信type

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so the static instance is available to everything set up below.
        app = this;

        // Both branches fill the same fields; only the test branch installs the crash handler.
        if (isTest) {
            baseUrl = "http://api.voice.example/";
            imAppId = 0;//腾讯IM

            AppCrashHandler.getInstance().init(this);
        } else {
            baseUrl = "http://api.voice.example/";
            imAppId = 0;
        }

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        //设置动画时长
        XPopup.setAnimationDuration(150);
        ARouter.init(this);
        initNet();
        //设置缓存,128MB的磁盘空间
        try {
            File httpCacheDir = new File(FileUtils.getDiskCachePath(this), "http");
            // 创建缓存大小为128M
            long httpCacheSize = 128 * 1024 * 1024;
            // The installed cache serves HttpURLConnection requests; if creating it throws
            // IOException, startup continues without a cache.
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (IOException e) {
        }

        registerActivityLifecycleCallbacks();
        SVGAParser.Companion.shareParser().init(this);
    }

    private void initBugLy(String BuglyID) {
        Bugly.init(getApplicationContext(), BuglyID, false);
    }

    private void initLog() {
        ViseLog.getLogConfig().configAllowLog(true)//是否输出日志
                .configShowBorders(false);//是否排版显示
        ViseLog.plant(new LogcatTree());//添加Logcat打印信息
    }

    private void initNet() {
        initLog();
        ViseHttp.init(this);
    }

    private void registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                try {
                    // When one activity opens another, the new one starts before the old one
                    // stops, so the count goes 1 → 2 → 1 and never touches 0. Only a start that
                    // takes the count from 0 to 1 while isBackground is set counts as coming back
                    // to the foreground.
                    ++countActivity;
                    if (countActivity == 1 && isBackground) {
                        // 应用从后台回到前台

                        isBackground = false;
                        MyApplication.this.stopService(new Intent(MyApplication.this.getApplicationContext(), AssistService.class));
                        if (isShowFloatWindow){
                            FloatWindow.get().show();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                try {
                    --countActivity;
                    // Example: pressing Home with one activity open stops it, the count drops from
                    // 1 to 0, and the app is flagged as in the background. The isBackground check
                    // makes this run only once until the next return to the foreground.
                    if (countActivity <= 0 && !isBackground) {
                        //app 进入后台
                        isBackground = true;
                        MyApplication.this.startService(new Intent(MyApplication.this.getApplicationContext(), AssistService.class));
                        if (isShowFloatWindow){
                            FloatWindow.get().hide();
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }



}
