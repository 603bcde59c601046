/*
 * Fills AddMusicToLibraryActivity.musicId from the intent's music_id int extra. The field's
 * current value is passed as the default, so a missing extra leaves it unchanged, for example
 * still 0.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddMusicToLibraryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on every inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddMusicToLibraryActivity substitute = (AddMusicToLibraryActivity)target;
    substitute.musicId = substitute.getIntent().getIntExtra("music_id", substitute.musicId);
  }
}
