/*
 * Fills an EditFamilyActivity's model field from the Parcelable intent extra named "model", so the
 * activity can read it; it also looks up a SerializationService through ARouter.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telvero.buding.model.GuildDetailModel;

public class EditFamilyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditFamilyActivity substitute = (EditFamilyActivity)target;
    // If the intent has no "model" extra, this sets model to null.
    substitute.model = (GuildDetailModel) substitute.getIntent().getParcelableExtra("model");
  }
}
