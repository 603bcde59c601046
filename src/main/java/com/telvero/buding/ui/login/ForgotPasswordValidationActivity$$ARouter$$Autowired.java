/*
 * Copies the "mobile" extra from the launching intent into the activity's public mobile field,
 * which the activity later shows in its number box.
 */
package com.telvero.buding.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgotPasswordValidationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgotPasswordValidationActivity substitute = (ForgotPasswordValidationActivity)target;
    // With no extras the field is left as it was, and getString falls back to the current value
    // when the key is absent, so a missing extra never clears the field.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
  }
}
