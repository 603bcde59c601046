/*
 * Runs when ARouter injects into a FamilyMessageActivity: it reads the launching Intent's "id" int
 * extra into the activity's id field. When the extra is absent, the field keeps the value it
 * already holds.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FamilyMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on every inject even though no field here needs deserialising, since only an int
    // extra is read.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FamilyMessageActivity substitute = (FamilyMessageActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
