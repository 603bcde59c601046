/* Stand-in for XSnow's ApiRetryFunc (com.vise.xsnow.http.func): the library is not served here;
   only the constructor this app calls. For Observable.retryWhen: re-subscribes after a delay on
   connection failures, up to retryCount times; every other error passes through. */
package com.vise.xsnow.http.func;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ApiRetryFunc implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int retryCount;
    private final int retryDelayMillis;

    public ApiRetryFunc(int retryCount, int retryDelayMillis) {
        this.retryCount = retryCount;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> errors) {
        final int[] tries = {0};
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable e) {
                boolean network = e instanceof ConnectException || e instanceof SocketTimeoutException
                        || e instanceof UnknownHostException;
                if (network && tries[0]++ < retryCount) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(e);
            }
        });
    }
}
