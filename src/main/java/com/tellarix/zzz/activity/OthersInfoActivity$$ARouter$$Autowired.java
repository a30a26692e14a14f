/*
 * Fills OthersInfoActivity.userVo from the serializable "UserVoEntity" extra of the activity's
 * launch intent. userVo becomes null if that extra is absent.
 */
package com.tellarix.zzz.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.miriria.base_self_innovate.model.vo.UserVo;

public class OthersInfoActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        OthersInfoActivity substitute = (OthersInfoActivity)target;
        // The key must match the name in the activity's @Autowired annotation.
        substitute.userVo = (UserVo) substitute.getIntent().getSerializableExtra("UserVoEntity");
    }
}
