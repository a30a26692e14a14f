/*
 * Order-result contract: success carries the raw server result plus the item id, and failure
 * carries only a message.
 */
package app.vip.pay;

import com.miriria.base_self_innovate.base_.BaseView;

import com.miriria.base_self_innovate.base_network.NetWordResult;

public interface PayView extends BaseView {
    void onPaySuccess(NetWordResult data,int vipItemId);
    void onPayFail(String msg);
}
