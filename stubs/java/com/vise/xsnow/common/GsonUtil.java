/* Stand-in for XSnow's GsonUtil (com.vise.xsnow.common): the library is not served here; only the
   member this app calls. One shared Gson. Server JSON never carries framework objects, but a model
   may keep one as a client-side field (RoomDetailModel.WheatListBean's CountDownTimer); Gson reads
   the fields of its type, which a phone allows and this JVM's module checks refuse, so fields
   declared in android.* classes are left out. */
package com.vise.xsnow.common;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtil {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaringClass().getName().startsWith("android.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private GsonUtil() {
    }

    public static Gson gson() {
        return GSON;
    }
}
