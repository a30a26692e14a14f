/*
 * Phone-submission contract with no payload on either outcome.
 */
package app.vip.phone;

import com.miriria.base_self_innovate.base_.BaseView;

public interface PhoneView extends BaseView {
    void onPhoneInputSuccess();
    void onPhoneInputFail();
}
