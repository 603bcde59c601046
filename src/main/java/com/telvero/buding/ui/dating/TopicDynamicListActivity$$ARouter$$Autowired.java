/*
 * Copies the intent extras "title" and "id" into the matching public fields of a
 * TopicDynamicListActivity passed to inject, keeping each field's current value when an extra is
 * absent.
 */
package com.telvero.buding.ui.dating;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDynamicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDynamicListActivity substitute = (TopicDynamicListActivity)target;
    // getExtras() can be null when the intent has no extras, so title is left as it was rather
    // than read from a null bundle.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
