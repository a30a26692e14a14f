package com.lj.module_shop.mvp.address;

import com.lj.module_shop.model.MallAddressVo;
import com.miriria.base_self_innovate.base_.BaseView;

/**
 * The user's delivery address: loaded into showAddress; a refusal goes to showToast.
 */
public interface AddressView extends BaseView {

    /**
     * Gets an address that is never null when it comes from loadAddress.
     */
    void showAddress(MallAddressVo address);

    void showToast(String msg);

    /**
     * Called after updateAddress has been saved by the server.
     */
    default void onAddressSaved(MallAddressVo address) {
    }
}
