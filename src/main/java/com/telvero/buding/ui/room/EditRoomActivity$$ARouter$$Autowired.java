/*
 * Looks up ARouter's SerializationService, then copies the Parcelable intent extra keyed "model"
 * into the target's roomInfoBean. The target is cast straight to EditRoomActivity, so it must be
 * that activity.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvero.buding.model.RoomDetailModel;

public class EditRoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditRoomActivity substitute = (EditRoomActivity)target;
    substitute.roomInfoBean = (RoomDetailModel.RoomInfoBean) substitute.getIntent().getParcelableExtra("model");
  }
}
