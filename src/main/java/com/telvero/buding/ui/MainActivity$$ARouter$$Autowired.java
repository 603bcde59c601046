/*
 * Copies the "url" intent extra into MainActivity.url when inject is called with that activity;
 * with no extras or no such key, the field keeps its current value.
 */
package com.telvero.buding.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The target must be a MainActivity, or this cast throws.
        MainActivity substitute = (MainActivity)target;
        substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    }
}
