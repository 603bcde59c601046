/*
 * Sets FriendActivity.position from the intent's int extra "position", and keeps the field's
 * current value (0 unless set earlier) when the extra is absent. initData uses position as the
 * starting page, so injection must run first.
 */
package com.telvero.buding.ui.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendActivity substitute = (FriendActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
