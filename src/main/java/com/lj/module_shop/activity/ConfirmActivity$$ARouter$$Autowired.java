/*
 * Copies the extras of the Intent that opened ConfirmActivity into its @Autowired fields when
 * ARouter injects it. address and commodity are read as Serializable extras and cast to their
 * types.
 */
package com.lj.module_shop.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.lj.module_shop.model.MallAddressVo;
import com.miriria.base_self_innovate.model.MallDetailResponse;

public class ConfirmActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmActivity substitute = (ConfirmActivity)target;
    substitute.address = (MallAddressVo)substitute.getIntent().getSerializableExtra("address");
    substitute.commodity = (MallDetailResponse)substitute.getIntent().getSerializableExtra("commodity");
    // getIntExtra falls back to the field's current value, so a missing num or pos extra leaves 0
    // on a fresh activity.
    substitute.num = substitute.getIntent().getIntExtra("num", substitute.num);
    substitute.pos = substitute.getIntent().getIntExtra("pos", substitute.pos);
  }
}
