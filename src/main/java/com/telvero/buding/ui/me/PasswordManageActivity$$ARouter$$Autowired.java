/*
 * Fills PasswordManageActivity.mobile from the launch intent's extras when inject receives that
 * activity, after fetching a SerializationService through ARouter.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PasswordManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PasswordManageActivity substitute = (PasswordManageActivity)target;
    
    // With no extras bundle, or no "mobile" key in it, the field keeps its current value as the
    // default.
    substitute.mobile = substitute.getIntent().getExtras() == null ? substitute.mobile : substitute.getIntent().getExtras().getString("mobile", substitute.mobile);
    
  }
}
