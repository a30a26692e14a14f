/*
 * When ARouter injects PayWebActivity, fills its url field from the "ROUTER_PARAM_URL" string
 * extra of the launching intent, and fetches a SerializationService as well. If the extra is
 * absent, url is left null.
 */
package com.miriria.module_vip.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayWebActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation((SerializationService.class));
    PayWebActivity substitute = (PayWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("ROUTER_PARAM_URL");
  }
}
