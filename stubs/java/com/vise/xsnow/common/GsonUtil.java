/* Stand-in for XSnow's GsonUtil (com.vise.xsnow.common): the library is not served here; only the
   member this app calls. One shared Gson. */
package com.vise.xsnow.common;

import com.google.gson.Gson;

public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }
}
