/*
 * Shows a payment web page reached through the "/vip/webpay" route. onCreate sets the data-bound
 * layout and lets ARouter fill url from the intent. It then registers for pay results on the
 * EventBus and loads url into the binding's web view through WebViewHelper, with the JS bridge
 * enabled. onDestroy drops the bus registration made in onCreate.
 */
package com.miriria.module_vip.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.webview.WebViewHelper;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.PayEventMessage;
import com.miriria.module_vip.R;
import com.miriria.module_vip.databinding.ActivityPayWebBinding;
import com.miriria.module_vip.dialog.PayResultDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vip/webpay")
public class PayWebActivity extends BaseActivity {


    @Autowired(name = "ROUTER_PARAM_URL")
    public String url;
    public ActivityPayWebBinding binding;
    public WebViewHelper payHelper;

    /**
     * Any pay result posted on the bus shows a dialog whose dismissal finishes this activity; the
     * page's bridge posts from its own thread, so the dialog is shown on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPayResultCallback(PayEventMessage event) {
        new PayResultDialog(this, event.getResult(), this::finish).show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_web);

        // Injection must come before initPay, because loadUrl reads url, which is still null until
        // this call.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);

        initPay();
    }

    @Override
    public void onDestroy() {

        // Unregistering before super.onDestroy stops pay events from reaching an activity that is
        // being destroyed, and it pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Needs binding to be set first, because the helper is attached to binding.webView.
     */
    public final void initPay() {
        payHelper = new WebViewHelper(this);
        payHelper.enableJsBridge(true);
        payHelper.ignoreFlag(false);
        payHelper.setWebView(binding.webView);
        payHelper.loadUrl(url);

    }

}
