/*
 * Copies the "new_visitor_num" extra from the launching Intent into the visitors activity when the
 * router injects it.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VisitorsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VisitorsActivity substitute = (VisitorsActivity)target;
    // When the extra is missing, the field keeps its current value, which is 0 unless set earlier.
    substitute.newVisitorNum = substitute.getIntent().getIntExtra("new_visitor_num", substitute.newVisitorNum);
  }
}
