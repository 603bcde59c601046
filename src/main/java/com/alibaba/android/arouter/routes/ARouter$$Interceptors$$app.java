package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.telvero.buding.utils.route.LoginInterceptorImpl;

import java.util.Map;

/**
 * Interceptors of this module, keyed by priority (lower runs first). LoginInterceptorImpl is the
 * only one, so its priority only has to be unique.
 */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(1, LoginInterceptorImpl.class);
  }
}
