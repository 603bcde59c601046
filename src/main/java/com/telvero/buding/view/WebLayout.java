/*
 * Supplies AgentWeb with a custom page layout: the constructor inflates fragment_twk_web without a
 * parent and keeps its WebView, and both getters return those same two instances on every call.
 */
package com.telvero.buding.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.IWebLayout;
import com.telvero.buding.R;

public class WebLayout implements IWebLayout<WebView, LinearLayout> {

    private LinearLayout llLayout;
    private WebView mWebView;


    public WebLayout(Activity activity) {
        llLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.fragment_twk_web, null);
        mWebView =llLayout.findViewById(R.id.webView);

    }

    @Override
    public LinearLayout getLayout() {
        return llLayout;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }




}
