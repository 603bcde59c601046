/*
 * Copies the launch extras "id", "num" and "is_shaikh" from the target activity's intent into its
 * fields. Each read passes the field's current value as the default, so a missing extra leaves
 * that field unchanged.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyUserListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyUserListActivity substitute = (FamilyUserListActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
    substitute.isShaikh = substitute.getIntent().getBooleanExtra("is_shaikh", substitute.isShaikh);

  }
}
