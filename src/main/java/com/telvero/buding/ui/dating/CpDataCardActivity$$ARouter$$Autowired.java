/*
 * Copies the "is_me" and "user_id" extras from the target CpDataCardActivity's launch intent into
 * its isMe and userId fields, keeping each field's current value when the extra is absent, after
 * looking up a SerializationService.
 */
package com.telvero.buding.ui.dating;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CpDataCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CpDataCardActivity substitute = (CpDataCardActivity)target;
    substitute.isMe = substitute.getIntent().getBooleanExtra("is_me", substitute.isMe);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
  }
}
