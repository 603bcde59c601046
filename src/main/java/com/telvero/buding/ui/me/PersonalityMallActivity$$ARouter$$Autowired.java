/*
 * Copies launch arguments into a PersonalityMallActivity: "is_backpack" chooses backpack or mall
 * mode and "head_url" supplies the avatar address. Each keeps the field's existing value when its
 * extra is absent.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalityMallActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PersonalityMallActivity substitute = (PersonalityMallActivity)target;
        substitute.isBackpack = substitute.getIntent().getBooleanExtra("is_backpack", substitute.isBackpack);
        // head is also left unchanged when the intent carries no extras bundle at all.
        substitute.head = substitute.getIntent().getExtras() == null ? substitute.head : substitute.getIntent().getExtras().getString("head_url", substitute.head);
    }
}
