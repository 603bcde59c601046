/*
 * Fills EditSignatureActivity's signature field from the intent's "signature" string extra. The
 * field keeps its current value when there are no extras or no such key.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditSignatureActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditSignatureActivity substitute = (EditSignatureActivity)target;
    // The null check comes first because getString is called on the extras bundle, which may be
    // absent.
    substitute.signature = substitute.getIntent().getExtras() == null ? substitute.signature : substitute.getIntent().getExtras().getString("signature", substitute.signature);
  }
}
