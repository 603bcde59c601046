/*
 * Fills the userInfo field of an EditPersonalDataActivity from the "user_info" Parcelable extra of
 * its launching Intent, through ARouter's ISyringe injection interface; the field stays null when
 * that extra is absent.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvero.buding.model.UserInfoModel;

public class EditPersonalDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditPersonalDataActivity substitute = (EditPersonalDataActivity)target;
    substitute.userInfo = (UserInfoModel) substitute.getIntent().getParcelableExtra("user_info");
  }
}
