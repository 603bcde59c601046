/*
 * Copies the "room_id" intent extra into RoomAddGroupActivity.roomId when ARouter injects the
 * activity.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomAddGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomAddGroupActivity substitute = (RoomAddGroupActivity)target;
    // When there are no extras, or the key is absent, roomId keeps whatever value it already held.
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("room_id", substitute.roomId);
  }
}
