package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills roomId, identity and wheat from the "room_id", "identity" and "wheat" extras. A missing
 * key leaves the field at its current value.
 */
public class RoomManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomManageActivity substitute = (RoomManageActivity)target;
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("room_id", substitute.roomId);
    substitute.identity = substitute.getIntent().getIntExtra("identity", substitute.identity);
    substitute.wheat = substitute.getIntent().getIntExtra("wheat", substitute.wheat);
  }
}
