/*
 * Fills ChatSquareActivity.groupId from the launching intent's extras when ARouter injects into
 * the activity. The extra chat_square_group_id wins; with no extras or no such key, groupId keeps
 * its current value. This must run before initData, which joins that group.
 */
package com.telvero.buding.ui.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatSquareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatSquareActivity substitute = (ChatSquareActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("chat_square_group_id", substitute.groupId);
  }
}
