/*
 * Copies the chat screen's route extras into its fields when ARouter's inject runs. When the extra
 * is missing, toUserId keeps its current value, while the two strings become null.
 */
package com.yy.chat.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.toUserId = substitute.getIntent().getLongExtra("toUserId", substitute.toUserId);
    substitute.toUserName = substitute.getIntent().getStringExtra("toUserName");
    substitute.toUserImId = substitute.getIntent().getStringExtra("toUserImId");
  }
}
