/* Stand-in for XSnow's UploadRequest (com.vise.xsnow.http.request): the library is not served
   here; only the members this app calls after ViseHttp.UPLOAD. A multipart/form-data POST of the
   global and request params plus the files; the whole JSON reply is parsed into the callback's
   type (the app uses BaseModel<UploadModel>). */
package com.vise.xsnow.http.request;

import com.vise.xsnow.common.GsonUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class UploadRequest extends BaseHttpRequest<UploadRequest> {
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String suffixUrl, long serverTime, boolean isTest) {
        super(suffixUrl, serverTime, isTest);
    }

    /** Any file; its content type is guessed from the name. */
    public UploadRequest addImageFile(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return this;
    }

    @Override
    protected <T> Observable<T> execute(final Type type) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : allParams().entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            MediaType mediaType = MediaType.parse(mime != null ? mime : "application/octet-stream");
            body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(mediaType, file));
        }
        return post(body.build()).map((ResponseBody responseBody) -> {
            try {
                T result = GsonUtil.gson().fromJson(responseBody.string(), type);
                return result;
            } finally {
                responseBody.close();
            }
        }).subscribeOn(Schedulers.io());
    }
}
