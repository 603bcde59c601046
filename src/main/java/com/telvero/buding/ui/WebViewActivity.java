/*
 * launchWebView routes here through ARouter with the address under the "url" extra, and the
 * generated injector copies that extra into url. initData builds the WebView inside a WebLayout,
 * turns on JavaScript and DOM storage, and loads url when it is not empty. Back, from the title
 * bar or the hardware key, walks back through the page history before closing the screen. The
 * lifecycle overrides pause, resume and destroy the WebView along with the activity.
 */
package com.telvero.buding.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.telvero.buding.R;
import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.utils.OnTitleBarListener;
import com.telvero.buding.utils.route.LoginNavigationCallbackImpl;
import com.telvero.buding.view.WebLayout;

/**
 * 网页
 * Shows the "url" extra in a WebView placed in ll_layout; the page title goes to the title bar.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    /**
     * The ARouter injector assigns this field directly, so it must stay non-private. If the extra
     * is missing or empty, no page loads.
     */
    @Autowired
    public String url;

    /**
     * Null before initData and after onDestroy, which is why every use checks it first.
     */
    private WebView webView;

    /**
     * Puts the address under "url", the key the injector reads back. Renaming one side breaks the
     * other.
     */
    public static void launchWebView(Context context, String url) {
        ARouter.getInstance()
                .build("/basics/path/web_view_path")
                .withString("url", url)
                .navigation(context, new LoginNavigationCallbackImpl());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initToolbar() {
        // The title bar's left button goes through goBack, so it behaves the same as the back key.
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // WebLayout inflates the web container; it is added to ll_layout under the title bar.
        WebLayout webLayout = new WebLayout(this);
        // MATCH_PARENT in both directions lets the web container fill the space left under the
        // title bar.
        llLayout.addView(webLayout.getLayout(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView = webLayout.getWebView();

        WebSettings settings = webView.getSettings();
        // These settings apply to every page shown here, including links followed inside the view.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Skips empty titles, so the bar keeps its current text until a page reports a
                // real title.
                if (titleBar != null && !TextUtils.isEmpty(title)) {
                    titleBar.setTitle(title);
                }
            }
        });

        // A null or empty url leaves the WebView blank rather than loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back in the page history, or closes the screen on the first page.
     */
    private void goBack() {
        // For example, after following two links canGoBack is true, so the key steps back. On the
        // first page it calls finish.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default handling does not close the screen on
        // its own and goBack makes the decision.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // Pauses the page's work while the screen is hidden, and onResume restarts it.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Detaches the WebView from ll_layout before destroy so it is no longer in the view
            // tree when it is torn down. Setting it to null afterwards makes the later null checks
            // skip it.
            llLayout.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
