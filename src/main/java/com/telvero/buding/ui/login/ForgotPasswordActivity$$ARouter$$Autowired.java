/*
 * Fills ForgotPasswordActivity.userId from the user_id int extra of its launching Intent. The
 * field's current value is the default, so an absent extra leaves it unchanged. It also fetches
 * ARouter's SerializationService.
 */
package com.telvero.buding.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForgotPasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForgotPasswordActivity substitute = (ForgotPasswordActivity)target;
    // The target must be a ForgotPasswordActivity with an Intent. Without the extra, userId keeps
    // the int default 0 unless it was set earlier.
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
  }
}
