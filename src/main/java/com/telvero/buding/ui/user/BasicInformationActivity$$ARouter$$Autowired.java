package com.telvero.buding.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills headUrl, nickName and sex from the "head_url", "nickName" and "sex" extras. A missing key
 * leaves the field at its current value.
 */
public class BasicInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BasicInformationActivity substitute = (BasicInformationActivity)target;
    substitute.headUrl = substitute.getIntent().getExtras() == null ? substitute.headUrl : substitute.getIntent().getExtras().getString("head_url", substitute.headUrl);
    substitute.nickName = substitute.getIntent().getExtras() == null ? substitute.nickName : substitute.getIntent().getExtras().getString("nickName", substitute.nickName);
    substitute.sex = substitute.getIntent().getIntExtra("sex", substitute.sex);
  }
}
