/*
 * Fills KickedOutRoomActivity's report flag, target user id and room id from the launching intent,
 * and keeps each field's current value when its extra is absent.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class KickedOutRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    KickedOutRoomActivity substitute = (KickedOutRoomActivity)target;
    // The boolean and int extras are read straight from the intent with the field as the default.
    substitute.isReport = substitute.getIntent().getBooleanExtra("is_report", substitute.isReport);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    // The string is read through getExtras, so it is read only when a bundle exists.
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("room_id", substitute.roomId);
  }
}
