/*
 * Copies the launch intent's extras into RoomIndexActivity's fields, keyed by snake_case names.
 * Each field keeps its current value when the intent has no extras or lacks that key. inject has
 * to run after the activity has its intent and before the code that reads these fields.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomIndexActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomIndexActivity substitute = (RoomIndexActivity)target;
    // Each string read checks for null extras first, because calling getString on a missing Bundle
    // would throw. The current field value is passed as the default.
    substitute.roomName = substitute.getIntent().getExtras() == null ? substitute.roomName : substitute.getIntent().getExtras().getString("room_name", substitute.roomName);
    substitute.backgroundImage = substitute.getIntent().getExtras() == null ? substitute.backgroundImage : substitute.getIntent().getExtras().getString("background_image", substitute.backgroundImage);
    substitute.roomId = substitute.getIntent().getExtras() == null ? substitute.roomId : substitute.getIntent().getExtras().getString("room_id", substitute.roomId);
    substitute.imRoomId = substitute.getIntent().getExtras() == null ? substitute.imRoomId : substitute.getIntent().getExtras().getString("im_room_id", substitute.imRoomId);
    substitute.agoraToken = substitute.getIntent().getExtras() == null ? substitute.agoraToken : substitute.getIntent().getExtras().getString("agora_token", substitute.agoraToken);
    // The boolean needs no null check, because Intent.getBooleanExtra returns the default when
    // there are no extras.
    substitute.isFirstEnterRoom = substitute.getIntent().getBooleanExtra("is_first_enter_room", substitute.isFirstEnterRoom);
  }
}
