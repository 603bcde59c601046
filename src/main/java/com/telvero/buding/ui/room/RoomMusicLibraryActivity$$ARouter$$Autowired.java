/*
 * Copies the launching intent's "music_id" int extra into RoomMusicLibraryActivity.musicId when
 * the router calls inject with that activity as the target.
 */
package com.telvero.buding.ui.room;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomMusicLibraryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomMusicLibraryActivity substitute = (RoomMusicLibraryActivity)target;
    // The field's current value is the default, so a missing extra leaves musicId unchanged.
    substitute.musicId = substitute.getIntent().getIntExtra("music_id", substitute.musicId);
  }
}
