/*
 * Sets up the pay-way list from a copy of the config's pay types and asks for the VIP items at
 * start. showVipItems then fills the price list and sets itemId, while taps on pay ways set
 * payIndex. The pay button sends the user id, payIndex, itemId and order type 1 to PayPresenter.
 * Accepted answers go on to PayManager, and PayEventMessage posts reach onPayResult for as long as
 * the activity is registered on EventBus. A second path opens OpenVipDlg, which places its own
 * order and closes itself through the listener set here.
 */
package com.miriria.module_vip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.PayManager;
import app.vip.item.VipItemPresenter;
import app.vip.item.VipItemView;
import app.vip.pay.PayPresenter;
import app.vip.pay.PayView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.VipItemResponse;
import com.miriria.base_self_innovate.model.vo.PayWayModel;
import com.miriria.base_self_innovate.model.vo.VipItemVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.PayEventMessage;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;
import com.miriria.module_vip.R;
import com.miriria.module_vip.adapter.ActivityStyleAdapter;
import com.miriria.module_vip.adapter.VipPriceItemAdapter;
import com.miriria.module_vip.dialog.OpenVipDlg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * VIP centre (route /vip/vip, opened from MyFragment): lists the VIP items, takes one item and one of
 * the config's pay ways, places the order and shows the pay result posted on the bus.
 */
@Route(path = "/vip/vip")
public class VipActivity extends BaseActivity implements VipItemView, PayView {

    public RecyclerView priceRv;
    public RecyclerView payWayRv;
    public TextView payResultTv;

    public VipItemPresenter itemPresenter;
    public PayPresenter payPresenter;
    public VipPriceItemAdapter priceAdapter;
    public ActivityStyleAdapter payWayAdapter;
    public OpenVipDlg openVipDlg;

    /** Chosen price item id: the highlighted item once the list is shown, then the clicked one. */
    public long itemId;
    /** payType of the chosen pay way (0 Alipay, 1 WeChat, other web pay), as in OpenVipDlg. */
    public int payIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        priceRv = findViewById(R.id.vip_price_rv);
        payWayRv = findViewById(R.id.vip_pay_way_rv);
        payResultTv = findViewById(R.id.vip_pay_result);
        findViewById(R.id.vip_back).setOnClickListener(v -> finish());
        findViewById(R.id.vip_pay).setOnClickListener(v -> payOrder());
        findViewById(R.id.vip_open_dialog).setOnClickListener(v -> showOpenVipDlg());
        // Registered here and unregistered in onDestroy, so pay events reach this screen only
        // during its lifetime.
        EventBus.getDefault().register(this);

        itemPresenter = new VipItemPresenter(this);
        payPresenter = new PayPresenter(this);
        // Runs before the item request so payIndex already holds the first pay way's type when
        // items arrive.
        initPayWays();
        itemPresenter.fetchVipItems();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initPayWays() {
        payWayAdapter = new ActivityStyleAdapter();
        payWayRv.setLayoutManager(new LinearLayoutManager(this));
        payWayRv.setAdapter(payWayAdapter);
        // Checks only the tapped row, redraws, and takes its payType; for example, tapping a third
        // row whose payType is 2 sets payIndex to 2.
        payWayAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<PayWayModel> payWayModels = payWayAdapter.getData();
            for (int i = 0; i < payWayModels.size(); i++) {
                payWayModels.get(i).setCheck(position == i);
            }
            payWayAdapter.notifyDataSetChanged();
            payIndex = payWayModels.get(position).getPayType();
        });
        // A copy of the config's list, so the check flags stay off the config.
        List<PayWayModel> payWayModels = JsonUtils.parseArray(
                JsonUtils.toJson(AppConfigHolder.getInstance().getConfigVo().getPayTypeModels()), PayWayModel.class);
        // For a null or empty list, payIndex keeps its default 1 and the list stays empty.
        if (payWayModels != null && payWayModels.size() > 0) {
            payWayModels.get(0).setCheck(true);
            payIndex = payWayModels.get(0).getPayType();
            payWayAdapter.setNewData(payWayModels);
        }
    }

    public void payOrder() {
        // Dismissed again in onPaySuccess or onPayFail.
        showLoadingDialog();
        // itemId is still 0 if no items have loaded; 1 is sent as the order type.
        payPresenter.payOrder(AppConfigHolder.getUserInfo().getUserVo().getUserId(), payIndex, itemId, 1);
    }

    /** Opens the purchase dialog; an order it places closes it, and the result shows here. */
    public void showOpenVipDlg() {
        // A new dialog is built on each tap, and the field holds the latest one, which the
        // listener below dismisses.
        openVipDlg = new OpenVipDlg(this);
        openVipDlg.setOnPayOrderSuccessListener((result, type) -> {
            payResultTv.setText(R.string.vip_order_placed);
            openVipDlg.dismiss();
        });
        openVipDlg.show();
    }

    @Override
    public void showVipItems(VipItemResponse vipItemResponse) {
        List<VipItemVo> items = vipItemResponse.getData();
        priceAdapter = new VipPriceItemAdapter(this, items);
        // More than three items scroll in one horizontal row, and three or fewer fill a
        // three-column grid; for example, 4 items scroll sideways and 3 sit in one grid row.
        priceRv.setLayoutManager(items.size() > 3 ? new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                : new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        priceRv.setAdapter(priceAdapter);
        priceRv.addItemDecoration(new SpacesItemDecoration(10, 0));
        // A tap replaces the chosen item id with the tapped price id.
        priceAdapter.setOnVipPriceItemClickListener((view, position, priceId) -> itemId = priceId);
        if (!items.isEmpty()) {
            // Starts from the adapter's highlighted position, so an order placed without any tap
            // uses the item shown as selected.
            itemId = items.get(priceAdapter.selectedPosition).getItemId();
        }
    }

    @Override
    public void showError(String error) {
        toast(error);
    }

    @Override
    public void onPaySuccess(NetWordResult result, int type) {
        dismissLoadingDialog();
        // Codes 0 and 1000 count as accepted and pass the result and type to PayManager; any other
        // code only shows the server message.
        if (result.getCode() == 0 || result.getCode() == 1000) {
            payResultTv.setText(R.string.vip_order_placed);
            PayManager.getInstance().handlePayResult(this, result, type);
        } else {
            toast(result.getMessage());
        }
    }

    @Override
    public void onPayFail(String msg) {
        dismissLoadingDialog();
        // The failure text stays on screen as well as being toasted.
        payResultTv.setText(msg);
        toast(msg);
    }

    /** The one pay event (Alipay, WeChat and web pay post it): its text is shown here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayEventMessage event) {
        // ThreadMode.MAIN delivers on the main thread, so the text view is set directly.
        payResultTv.setText(event.getResult());
    }
}
