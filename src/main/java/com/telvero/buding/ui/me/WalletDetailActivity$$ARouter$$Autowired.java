/*
 * Copies the boolean "is_wallet" extra from the launching intent into
 * WalletDetailActivity.isWallet, keeping the field's current value when the extra is absent. The
 * SerializationService lookup comes first but is never used for this boolean.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WalletDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WalletDetailActivity substitute = (WalletDetailActivity)target;
    substitute.isWallet = substitute.getIntent().getBooleanExtra("is_wallet", substitute.isWallet);
  }
}
