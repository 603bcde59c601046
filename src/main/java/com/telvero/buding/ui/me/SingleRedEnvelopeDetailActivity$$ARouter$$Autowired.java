/*
 * Copies the "id" extra from the launching Intent into the detail activity's id field when the
 * router injects it.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleRedEnvelopeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleRedEnvelopeDetailActivity substitute = (SingleRedEnvelopeDetailActivity)target;
    // When the Intent has no "id" extra, the field keeps its current value, which is 0 unless set
    // earlier.
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
