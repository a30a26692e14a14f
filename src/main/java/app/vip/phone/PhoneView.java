package app.vip.phone;

import app.module.base.mvp.BaseView;

public interface PhoneView extends BaseView {
    void onPhoneInputSuccess();
    void onPhoneInputFail();
}
