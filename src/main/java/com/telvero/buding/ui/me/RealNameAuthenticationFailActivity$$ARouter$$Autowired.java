/*
 * Copies the "content" string extra from the launching intent into
 * RealNameAuthenticationFailActivity.content when ARouter injects the activity.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealNameAuthenticationFailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealNameAuthenticationFailActivity substitute = (RealNameAuthenticationFailActivity)target;
    // Without an extras bundle or a "content" entry, the field keeps its prior value, which is
    // null by default.
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
  }
}
