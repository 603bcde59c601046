/*
 * Copies the optional "music_name" intent extra into AddLocalAccompanimentActivity.musicName when
 * ARouter injects the activity, so the list can compare its rows against that name.
 */
package com.telvero.buding.ui.dating;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddLocalAccompanimentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddLocalAccompanimentActivity substitute = (AddLocalAccompanimentActivity)target;
    // With no extras bundle, or no such key, musicName keeps its current value.
    substitute.musicName = substitute.getIntent().getExtras() == null ? substitute.musicName : substitute.getIntent().getExtras().getString("music_name", substitute.musicName);
    
  }
}
