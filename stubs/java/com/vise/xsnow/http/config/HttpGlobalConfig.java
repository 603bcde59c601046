/* Stand-in for XSnow's HttpGlobalConfig (com.vise.xsnow.http.config): the library is not served
   here; only the members this app calls. Settings read by every request that ViseHttp sends. */
package com.vise.xsnow.http.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public class HttpGlobalConfig {
    private String baseUrl;
    private final Map<String, String> globalHeaders = new LinkedHashMap<>();
    private final Map<String, String> globalParams = new LinkedHashMap<>();
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private int connectTimeoutSeconds = 60;
    private final List<Interceptor> interceptors = new ArrayList<>();

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpGlobalConfig globalHeaders(Map<String, String> headers) {
        globalHeaders.clear();
        if (headers != null) {
            globalHeaders.putAll(headers);
        }
        return this;
    }

    public HttpGlobalConfig globalParams(Map<String, String> params) {
        globalParams.clear();
        if (params != null) {
            globalParams.putAll(params);
        }
        return this;
    }

    /** true keeps the server's cookies in memory for this process. */
    public HttpGlobalConfig setCookie(boolean enable) {
        cookieJar = enable ? new MemoryCookieJar() : CookieJar.NO_COOKIES;
        return this;
    }

    public HttpGlobalConfig connectTimeout(int seconds) {
        connectTimeoutSeconds = seconds;
        return this;
    }

    /**
     * Adds an application interceptor, in call order. One of the same class already present is
     * replaced, since LaunchActivity configures again each time it is created.
     */
    public HttpGlobalConfig interceptor(Interceptor interceptor) {
        // Unlike the library, which passes each interceptor straight to its OkHttp builder so that
        // a repeated call adds a second one, this stub replaces an interceptor of the same class.
        for (int i = 0; i < interceptors.size(); i++) {
            if (interceptors.get(i).getClass() == interceptor.getClass()) {
                interceptors.set(i, interceptor);
                return this;
            }
        }
        interceptors.add(interceptor);
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Map<String, String> getGlobalHeaders() {
        return Collections.unmodifiableMap(globalHeaders);
    }

    public Map<String, String> getGlobalParams() {
        return Collections.unmodifiableMap(globalParams);
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public int getConnectTimeout() {
        return connectTimeoutSeconds;
    }

    public List<Interceptor> getInterceptors() {
        return Collections.unmodifiableList(interceptors);
    }

    /** Cookies kept in memory; a new cookie replaces one with the same name, domain and path. */
    private static class MemoryCookieJar implements CookieJar {
        private final List<Cookie> cookies = new ArrayList<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> newCookies) {
            for (Cookie cookie : newCookies) {
                Iterator<Cookie> it = cookies.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                cookies.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            long now = System.currentTimeMillis();
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            return result;
        }
    }
}
