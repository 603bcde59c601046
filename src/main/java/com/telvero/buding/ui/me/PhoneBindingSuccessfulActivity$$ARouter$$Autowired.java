/*
 * Copies the "mobile" string extra from the launching intent into
 * PhoneBindingSuccessfulActivity.mobile when ARouter injects the activity.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhoneBindingSuccessfulActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhoneBindingSuccessfulActivity substitute = (PhoneBindingSuccessfulActivity)target;
    // If the intent has no extras bundle, or the bundle has no "mobile" entry, the field keeps the
    // value it already held, which is null by default.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
  }
}
