/*
 * Fills SystemMsgActivity's sysConversationId from the "sys_conversation_id" string extra of its
 * launching intent, and fetches ARouter's SerializationService as it does so.
 */
package com.yy.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SystemMsgActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SystemMsgActivity substitute = (SystemMsgActivity)target;
    // getStringExtra returns null when the extra is missing.
    substitute.sysConversationId = substitute.getIntent().getStringExtra("sys_conversation_id");
  }
}
