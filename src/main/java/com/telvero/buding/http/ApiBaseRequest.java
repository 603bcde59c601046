/*
 * Base for HTTP requests that supplies an RxJava transformer turning a stream of ApiResult into
 * plain data. The transformer runs the request on the io scheduler and unwraps each result through
 * ApiDataFunc. It shows the activity's loading dialog when subscription starts and hides it when
 * the stream ends, then retries failures with the inherited retry count and delay. Loading UI is
 * touched only when an activity and a non-empty loading text were given to the four-argument
 * constructor.
 */
package com.telvero.buding.http;

import android.text.TextUtils;

import com.telvero.buding.base.BaseActivity;
import com.telvero.buding.base.MyApplication;
import com.vise.xsnow.http.func.ApiRetryFunc;
import com.vise.xsnow.http.request.BaseHttpRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class ApiBaseRequest<R extends ApiBaseRequest> extends BaseHttpRequest<R> {
    protected BaseActivity mActivity;
    /**
     * Empty by default, which keeps the loading dialog off for requests built with the
     * two-argument constructor.
     */
    private String loadingText = "";

    public ApiBaseRequest(String baseUrl, long connectTimeout) {
        super(baseUrl, connectTimeout, MyApplication.isTest);
    }

    public ApiBaseRequest(BaseActivity baseActivity, String baseUrl, String loadingText, long connectTimeout) {
        super(baseUrl, connectTimeout, MyApplication.isTest);
        mActivity = baseActivity;
        this.loadingText = loadingText;
    }

    protected <T> ObservableTransformer<ApiResult<T>, T> apiTransformer() {
        return new ObservableTransformer<ApiResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<ApiResult<T>> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .map(new ApiDataFunc<T>())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The subscribeOn(mainThread) placed after this doOnSubscribe
                                // makes the callback run on the main thread, so the activity can
                                // show its dialog.
                                if (mActivity != null) {
                                    if (!TextUtils.isEmpty(loadingText)) {
                                        if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                            // Checking isShowLoading keeps overlapping requests on
                                            // the same activity from opening a second dialog.
                                            if (!mActivity.isFinishing() && !mActivity.isShowLoading()) {
                                                mActivity.showLoading(loadingText);
                                            }
                                        } else {
                                            // A finishing or destroyed activity cancels the
                                            // request right away, so no result reaches a dead
                                            // screen.
                                            disposable.dispose();
                                        }
                                    }
                                }
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                // doFinally runs on completion, error or disposal; because
                                // retryWhen sits below it, each failed attempt hides the dialog
                                // here and each retry's resubscribe shows it again.
                                if (mActivity != null) {

                                    if (!TextUtils.isEmpty(loadingText)) {
                                        if (!mActivity.isFinishing() && mActivity.isShowLoading()) {
                                            mActivity.hideLoading();
                                        }
                                    }
                                }
                            }
                        })
                        //失败后的retry配置
                        .retryWhen(new ApiRetryFunc(retryCount, retryDelayMillis));
            }
        };
    }



}
