/*
 * Copies launch arguments from the starting intent into a PersonalityLabelActivity: the
 * serializable extra "list" becomes the preselected labels, and "is_edit_personal_data" sets the
 * edit flag, keeping the field's current value when that extra is absent.
 */
package com.telvero.buding.ui.me;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PersonalityLabelActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PersonalityLabelActivity substitute = (PersonalityLabelActivity)target;
        // getSerializableExtra yields null when "list" is missing, so selectedList can end up null
        // here; getUserLabelList and save both check for that.
        substitute.selectedList = (ArrayList) substitute.getIntent().getSerializableExtra("list");
        substitute.isEditPersonalData = substitute.getIntent().getBooleanExtra("is_edit_personal_data", substitute.isEditPersonalData);
    }
}
