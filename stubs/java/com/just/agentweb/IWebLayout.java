/* Stand-in for AgentWeb's IWebLayout (com.just.agentweb): the library is not served here; only
   the members this app calls. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
