/*
 * An ARouter interceptor that receives each postcard and, in both of its branches, calls
 * onContinue, so navigation always proceeds. It keeps the Context passed to init.
 */
package com.telvero.buding.utils.route;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

public class LoginInterceptorImpl implements IInterceptor {
    private Context context;

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // A route whose extra equals NOT_LOGIN (0) takes this branch; any other value reaches the
        // same onContinue below.
        if (postcard.getExtra() == ARoutePath.NOT_LOGIN) {
            callback.onContinue(postcard);
            return;
        }
        callback.onContinue(postcard);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}
