/*
 * Copies the "time" and "room_id" string extras from the launching intent into
 * IncomeStatisticalActivity's fields, and leaves each field as it was when there is no extras
 * bundle or no such key.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IncomeStatisticalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IncomeStatisticalActivity substitute = (IncomeStatisticalActivity)target;
    // The field's current value is the default, so a missing key keeps whatever the field already
    // held, such as null.
    substitute.time = substitute.getIntent().getExtras() == null ? substitute.time : substitute.getIntent().getExtras().getString("time", substitute.time);
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("room_id", substitute.roomId);
  }
}
