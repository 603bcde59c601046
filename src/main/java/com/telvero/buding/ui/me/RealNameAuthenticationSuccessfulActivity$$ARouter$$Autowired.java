/*
 * Copies the "name" and "id" string extras of the launching intent into the matching fields of
 * RealNameAuthenticationSuccessfulActivity. If the intent has no extras, or one of the keys is
 * missing, the field keeps whatever value it already holds.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RealNameAuthenticationSuccessfulActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RealNameAuthenticationSuccessfulActivity substitute = (RealNameAuthenticationSuccessfulActivity)target;
    // getExtras is read twice per field, and a null bundle short-circuits to the current value
    // instead of calling getString.
    substitute.name = substitute.getIntent().getExtras() == null ? substitute.name : substitute.getIntent().getExtras().getString("name", substitute.name);
    substitute.id = substitute.getIntent().getExtras() == null ? substitute.id : substitute.getIntent().getExtras().getString("id", substitute.id);
  }
}
