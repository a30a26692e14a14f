/*
 * Places a VIP order on the server and reports the outcome to a PayView. payOrder first checks for
 * the WeChat client by scanning installed package names, and it may fail locally without sending
 * any request. Otherwise the raw server result and the chosen vipItemId go to onPaySuccess, and
 * failures pass their message to onPayFail.
 */
package app.vip.pay;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.miriria.base_self_innovate.base_.BasePresenter;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;

import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.base_network.NetWorkCallBack;
import com.miriria.module_vip.network.NetWorkRequest;

import java.util.List;

public class PayPresenter implements BasePresenter {

    public PayView view;

    public PayPresenter(PayView view) {
        this.view = view;
    }

    /**
     * @description 判断 微信客户端是否正常安装
     */
    public boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        // Flag 0 asks for basic package info only. The loop stops at the first exact match on the
        // WeChat package name, so a null or empty list yields false.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);//获取所有已经安装的包信息
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String packageName = installedPackages.get(i).packageName;
                if (packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }


    public void payOrder(long userId, int vipItemId, long payChannel, int payType) {
        //1 为微信支付，需要已安装微信客户端
        if (!isWeChatInstalled(BaseApplication.getContext()) && vipItemId == 1) {
            view.onPayFail("未安装微信客户端，无法支付");
            // Returning here sends no request, so the view gets onPayFail without the
            // onBegin/onFinish pair it sees on the network path.
            return;
        }
        NetWorkRequest.payOrder(userId, vipItemId, payChannel, payType, new NetWorkCallBack(new NetWorkCallBack.BaseCallBack() {
            @Override
            public void onSuccess(NetWordResult result) {
                LogUtils.log("vipItem:" + JsonUtils.toJson(result));
                // vipItemId is captured from the call so the view knows which item this result
                // belongs to.
                view.onPaySuccess(result,vipItemId);
            }

            @Override
            public void onFail(NetWordResult result, String msg) {
                view.onPayFail(msg);
            }

            @Override
            public void onBegin() {
                view.onBegin();
            }

            @Override
            public void onEnd() {
                view.onFinish();
            }
        }));
    }

}
