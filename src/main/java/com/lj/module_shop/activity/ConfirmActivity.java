/*
 * Order confirmation screen: it shows the delivery address, the chosen item variant, the quantity
 * and the total, lets the user pick a payment type, and starts payment. onCreate injects the
 * routed extras, binds views, creates the presenters and fills the screen through refreshView,
 * which needs address, commodity, pos and num to be set already. The confirm click sends the order
 * through PayPresenter, and onPayResult hands the returned data to PayUtils by type. For type 0,
 * payHandler turns status 9000 into a PayEventMessage on EventBus. wxPayEventMessage handles that
 * and the other pay events, and on success it finishes and opens the order list.
 */
package com.lj.module_shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.PayEventMessage;
import com.miriria.base_self_innovate.util.ScreenUtils;
import com.lj.module_shop.mvp.address.AddressPresenter;
import com.lj.module_shop.mvp.address.AddressView;
import com.lj.module_shop.mvp.pay.PayPresenter;
import com.lj.module_shop.mvp.pay.PayView;
import com.lj.module_shop.util.PayUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.WeChatPayModel;
import com.lj.module_shop.R;
import com.lj.module_shop.R2;
import com.lj.module_shop.model.MallAddressVo;
import com.miriria.base_self_innovate.model.PayResult;
import com.miriria.base_self_innovate.model.MallDetailResponse;

import com.alibaba.android.arouter.launcher.ARouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Map;

@Route(path = "/shop/confirm")
public class ConfirmActivity extends BaseActivity implements AddressView, PayView {


    @BindView(R2.id.tv_name)
    public TextView tv_name;
    @BindView(R2.id.tv_phone)
    public TextView tv_phone;
    @BindView(R2.id.tv_address)
    public TextView tv_address;


    @BindView(R2.id.img_content)
    public ImageView img_content;
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    @BindView(R2.id.tv_specifications)
    public TextView tv_specifications;
    @BindView(R2.id.tv_totla_price)
    public TextView tv_totla_price;
    @BindView(R2.id.tv_num)
    public TextView tv_num;

    @BindView(R2.id.icon_pay1)
    public ImageView icon_pay1;
    @BindView(R2.id.icon_pay2)
    public ImageView icon_pay2;


    @BindView(R2.id.tv_price)
    public TextView tv_price;




    /**
     * Filled by ConfirmActivity$$ARouter$$Autowired from the launching Intent. refreshView and
     * onClick use address and commodity without null checks, so the caller must pass both.
     */
    @Autowired
    public MallAddressVo address;
    @Autowired
    public MallDetailResponse commodity;
    @Autowired
    public int num;
    /**
     * pos picks the variant from commodity.getMallNormVos() and must be within that list's range.
     * num is the quantity multiplied into the total.
     */
    @Autowired
    public int pos;


    public AddressPresenter addressPresenter;


    @OnClick({R2.id.back,R2.id.rl_address,R2.id.ll_wechat,R2.id.ll_ali,R2.id.tv_confirm})
    public void onClick(View view){
        if(view.getId() == R.id.back){
            finish();
        }else if(view.getId() == R.id.tv_confirm){
            // Sends the item id, the id of the variant at pos, the quantity, the current address
            // id, an empty string and payType. The reply arrives in onPayResult.
            payPresenter.pay(commodity.getMallItemVo().getMallItemId(),commodity.getMallNormVos().get(pos).getMallNormId(),num,address.getAddressId(),"",payType);
        }else if(view.getId() == R.id.rl_address){

            // Opens the address page with request code 401 and passes the current address.
            // onActivityResult reloads the address when that page returns RESULT_OK.
            ARouter.getInstance().build("/shop/address")
                    .withSerializable("address",address)
                    .withLong("addressId",address.getAddressId())
                    .navigation(ConfirmActivity.this, 401);
        }else if(view.getId() == R.id.ll_wechat){

            // payType 1 pairs with ll_wechat and icon_pay1, and payType 0 pairs with ll_ali and
            // icon_pay2. refreshView uses the same pairing, and the confirm click sends payType.
            payType = 1;
            icon_pay1.setImageResource(R.mipmap.icon_paymode_select);
            icon_pay2.setImageResource(R.mipmap.icon_paymode_default);

        }else if(view.getId() == R.id.ll_ali){
            payType = 0;
            icon_pay2.setImageResource(R.mipmap.icon_paymode_select);
            icon_pay1.setImageResource(R.mipmap.icon_paymode_default);

        }
    }


    /*支付*/
    public PayPresenter payPresenter;
    /**
     * Starts at 1. refreshView overwrites it when a configured pay option is shown, and the two
     * pay-option clicks overwrite it later.
     */
    public int payType = 1;

    /**
     * Runs on the looper of the thread that builds the activity. A message with what 1 carries a
     * Map of result fields. Returning false also lets the Handler's own handleMessage run, and the
     * base version does nothing.
     */
    public Handler payHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LogUtils.log(payResult.toString());
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success goes through EventBus to wxPayEventMessage, the same path the
                        // other pay events use, which toasts, finishes and opens the order list.
                        EventBus.getDefault().post(new PayEventMessage("com.tongda.tcrl.RECHARGE_SUCCESS"));
                        dismissLoadingDialog();
                    } else {
                        // Only the 8000 branch leaves the loading dialog as it is; every other
                        // status dismisses it.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Status 8000: the result is still being confirmed.
                            toast("支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            // 6001: the user cancelled the payment.
                            toast("支付取消");
                            dismissLoadingDialog();
                        } else {
                            toast("支付失败");
                            dismissLoadingDialog();
                            // 该笔订单支付失败
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });




    @Override
    public void onPayStart() {

    }

    @Override
    public void onPayError() {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showAddress(MallAddressVo address) {

        // Replaces the address that later confirm and address clicks use, then rewrites the three
        // labels the same way refreshView does.
        this.address = address;
        tv_name.setText(address.getName());
        tv_phone.setText(address.getPhone());
        // Province, city, area and street text are joined with no separator.
        tv_address.setText(address.getProStr()+address.getCityStr()+address.getAreaStr()+address.getAddress());
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // reload the address after the address page returns OK
        if(requestCode == 401 && resultCode == RESULT_OK){
            // Asks the presenter for the address again. showAddress is where this activity takes
            // in a new address.
            addressPresenter.loadAddress();
        }
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M) {
            setStatusBarTextBlack();
        }
        // Must come before ButterKnife.bind, which looks up the bound views in this layout.
        setContentView(R.layout.activity_confirm);
        // Must come before refreshView, which reads address, commodity, pos and num.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        addressPresenter = new AddressPresenter(this);
        payPresenter = new PayPresenter(this);

        refreshView();
        // Registered here and unregistered in onDestroy, so wxPayEventMessage receives events only
        // while the activity is alive.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ConfirmActivity.this);
    }

    @Override
    public void onMessageShow(String msg) {
        toast(msg);
    }




    public void refreshView(){


        // Each configured pay type reveals its option: 0 shows ll_ali, 1 shows ll_wechat, and
        // other values are ignored. The loop only sets VISIBLE, so options missing from the list
        // keep their layout visibility.
        for(int i = 0;i<AppConfigHolder.getInstance().getConfigVo().getPayTypes().size();i++){
            if(AppConfigHolder.getInstance().getConfigVo().getPayTypes().get(i) == 0){
                ll_ali.setVisibility(View.VISIBLE);
            }else if(AppConfigHolder.getInstance().getConfigVo().getPayTypes().get(i) == 1){
                ll_wechat.setVisibility(View.VISIBLE);
            }
        }

        // Picks the default selection. If both options are shown, view_tag appears and payType 1
        // is preselected; if one is shown, that one is selected; if neither is shown, payType and
        // the icons stay unchanged. For example, payTypes [0] gives payType 0 with icon_pay2
        // marked.
        if(ll_wechat.getVisibility() == View.VISIBLE && ll_ali.getVisibility() == View.VISIBLE){
           view_tag.setVisibility(View.VISIBLE);
           payType = 1;
           icon_pay1.setImageResource(R.mipmap.icon_paymode_select);
           icon_pay2.setImageResource(R.mipmap.icon_paymode_default);
       }else if(ll_wechat.getVisibility() == View.VISIBLE){
            payType = 1;
            icon_pay1.setImageResource(R.mipmap.icon_paymode_select);
            icon_pay2.setImageResource(R.mipmap.icon_paymode_default);
        }else if(ll_ali.getVisibility() == View.VISIBLE){
            payType = 0;
            icon_pay2.setImageResource(R.mipmap.icon_paymode_select);
            icon_pay1.setImageResource(R.mipmap.icon_paymode_default);
        }


        tv_name.setText(address.getName());
        tv_phone.setText(address.getPhone());
        tv_address.setText(address.getProStr()+address.getCityStr()+address.getAreaStr()+address.getAddress());

        // Loads the item's first image URL with 5 dp rounded corners, so getComUrls must hold at
        // least one entry.
        Glide.with(this).load(commodity.getMallItemVo().getComUrls().get(0)).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(ConfirmActivity.this, 5.0f)))).into(img_content);
        tv_title.setText(commodity.getMallItemVo().getTitle());
        tv_specifications.setText(commodity.getMallNormVos().get(pos).getNormTitle());
        // The total is the variant price times num in BigDecimal, so a price of 12.50 with num 3
        // shows 37.50 without rounding. tv_price then copies this text.
        tv_totla_price.setText(""+commodity.getMallNormVos().get(pos).getPrice().multiply(BigDecimal.valueOf(num)));
        tv_num.setText("X" + num);
        tv_price.setText(tv_totla_price.getText().toString());
    }


    @Subscribe
    public void wxPayEventMessage(PayEventMessage messageEvent) {
        // The action string is mapped to a code first. Actions other than the three listed leave
        // code at -1 and pass through both switches with no effect.
        int code = -1;
        switch (messageEvent.getAction()) {
            case "com.tongda.tcrl.RECHARGE_SUCCESS":
                code = 0;
                break;
            case "com.tongda.tcrl.WXPAY_DISSMISS":
                code = 1;
                break;
            case "com.tongda.tcrl.WEPAY_PAY_FAIL":
                code = 2;
                break;
        }
        switch (code) {
            case 0:

                toast("支付成功");
                finish();
                ARouter.getInstance().build("/shop/orderlist").navigation();
                break;

            case 1:

                toast("支付取消");
                break;
            case 2:
                toast("支付失败");
                break;

        }
    }



    @Override
    public void onPayResult(NetWordResult result, int type) {
        // For type 0, the data is a String handed over together with payHandler, which later gets
        // the result map. For type 1, the data is parsed as WeChatPayModel and its getWeprepay
        // value is passed on. Other types are ignored.
        if (type == 0) {
            PayUtils.aliPay(this, payHandler, (String) result.getData());
        } else if (type == 1) {
            PayUtils.weChatPay(this, JsonUtils.fromJson(result.getData(), WeChatPayModel.class).getWeprepay());
        }
    }

    @BindView(R2.id.ll_wechat)
    public LinearLayout ll_wechat;
    @BindView(R2.id.ll_ali)
    public LinearLayout ll_ali;

    @BindView(R2.id.view_tag)
    public View view_tag;

}
