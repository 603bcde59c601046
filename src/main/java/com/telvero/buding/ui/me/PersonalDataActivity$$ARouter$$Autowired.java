/*
 * Copies launch extras into a PersonalDataActivity's fields. is_me, is_from_chat and user_id keep
 * the field's current value when their extra is absent. user_info is read as a Parcelable and
 * becomes null when it is missing. A SerializationService is fetched on every inject, but these
 * four fields read the intent directly.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvero.buding.model.UserInfoModel;

public class PersonalDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalDataActivity substitute = (PersonalDataActivity)target;
    substitute.isMe = substitute.getIntent().getBooleanExtra("is_me", substitute.isMe);
    substitute.isFromChat = substitute.getIntent().getBooleanExtra("is_from_chat", substitute.isFromChat);
    substitute.userId = substitute.getIntent().getIntExtra("user_id", substitute.userId);
    substitute.userInfo = (UserInfoModel) substitute.getIntent().getParcelableExtra("user_info");
  }
}
