/*
 * Dialog for buying a VIP item. It loads price items through VipItemPresenter and payment methods
 * from the app config, tracks the chosen item id and payment type, and sends an order through
 * PayPresenter when the open button is tapped. ButterKnife binds the views in onCreate before
 * initPayWays creates both presenters, starts the item fetch and fills the payment list. The item
 * response arrives later in showVipItems, which builds the price list. The order result returns
 * through onPaySuccess or onPayFail, which both close the progress dialog; accepted results go to
 * PayManager and then to the registered PayOrderListener.
 */
package com.miriria.module_vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import app.pay.PayManager;
import app.vip.item.VipItemPresenter;
import app.vip.item.VipItemView;
import app.vip.pay.PayPresenter;
import app.vip.pay.PayView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.dialog.CustomProgressDlg;
import com.miriria.base_self_innovate.model.vo.PayWayModel;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;
import com.miriria.module_vip.R2;
import com.miriria.module_vip.R;
import com.miriria.module_vip.adapter.OpenVipDlgStyleAdapter;
import com.miriria.module_vip.adapter.VipPriceItemAdapter;
import com.miriria.base_self_innovate.model.VipItemResponse;
import com.miriria.base_self_innovate.model.vo.VipItemVo;

import java.util.List;

public class OpenVipDlg extends Dialog implements PayView, VipItemView {
    public Context context;

    /**
     * Must be set before a success result arrives, because onPaySuccess calls it without a null
     * check.
     */
    public PayOrderListener payOrderListener; // 支付结果回调

    public PayPresenter presenter;
    public VipItemPresenter itemPresenter;
    public CustomProgressDlg progressDlg;

    @BindView(R2.id.priceRCV)
    public RecyclerView priceRCV;

    @BindView(R2.id.pay_type_ll)
    public LinearLayout payTypeLl;

    @BindView(R2.id.pay_type)
    public TextView payType;

    @BindView(R2.id.mPayWayRv)
    public RecyclerView mPayWayRv;

    public VipPriceItemAdapter priceAdapter;
    /**
     * Chosen price item id; showVipItems sets it to the highlighted item (the lifetime one, else
     * the first), a price click replaces it.
     */
    public long itemId;
    /**
     * Payment type sent with the order. It starts at 1, is replaced by the first configured way's
     * type, and then by each tap on the list.
     */
    public int payIndex = 1;

    public interface PayOrderListener {
        void onPayResult(NetWordResult result, int type);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_vip);
        // Must run before initPayWays, which uses mPayWayRv and payType.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
        }
        // Only blocks closing on an outside tap; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        initPayWays();
    }

    public void setOnPayOrderSuccessListener(PayOrderListener listener) {
        this.payOrderListener = listener;
    }

    public OpenVipDlg(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public OpenVipDlg(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

    }

    public final void initPayWays() {
        presenter = new PayPresenter(this);
        itemPresenter = new VipItemPresenter(this);
        // The response is delivered later to showVipItems, which fills the price list.
        itemPresenter.fetchVipItems();
        OpenVipDlgStyleAdapter adapter = new OpenVipDlgStyleAdapter();
        mPayWayRv.setNestedScrollingEnabled(false);
        mPayWayRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mPayWayRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Checks only the tapped way, then collapses the list into the single row that
                // shows the chosen title.
                List<PayWayModel> payWayModels = (List<PayWayModel>) adapter.getData();
                for (int i = 0; i < payWayModels.size(); i++) {
                    payWayModels.get(i).setCheck(position == i);
                }
                adapter.notifyDataSetChanged();
                PayWayModel payWayModel = payWayModels.get(position);
                payIndex = payWayModel.getPayType();
                payTypeLl.setVisibility(View.VISIBLE);
                mPayWayRv.setVisibility(View.GONE);
                payTypeLl.setVisibility(View.VISIBLE);
                payType.setText(payWayModel.getTitle());
                LogUtils.log("payType:" + payType+ "   payIndex:"+payIndex);
            }
        });
        // The config's pay-type list is passed through JSON to get a PayWayModel list.
        String data = JsonUtils.toJson(AppConfigHolder.getInstance().getConfigVo().getPayTypeModels());
        List<PayWayModel> payWayModels = JsonUtils.parseArray(data, PayWayModel.class);
        // With a null or empty list the adapter stays empty and payIndex keeps its default of 1.
        if (payWayModels != null && payWayModels.size() > 0) {
            PayWayModel payWayModel = payWayModels.get(0);
            payWayModel.setCheck(true);
            payIndex = payWayModel.getPayType();
            payType.setText(payWayModel.getTitle());
            adapter.setNewData(payWayModels);
        }
    }

    public final void initPriceList(List<VipItemVo> items) {
        priceAdapter = new VipPriceItemAdapter(getContext(), items);
        // More than three items scroll in one horizontal row, while three or fewer fill a
        // three-column grid. For example, four items give a horizontal row and three items fill
        // one grid row.
        priceRCV.setLayoutManager(items.size() > 3 ? new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        priceRCV.setAdapter(priceAdapter);
        priceRCV.addItemDecoration(new SpacesItemDecoration(10, 0));
        priceAdapter.setOnVipPriceItemClickListener(new VipPriceItemAdapter.OnPriceItemClickListener() {
            @Override
            public void onItemClick(View view, int position, long priceId) {
                itemId = priceId;
                LogUtils.log("priceId:" + priceId);
            }
        });

    }


    @Override
    public void onPaySuccess(NetWordResult result, int type) {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        // Only codes 0 and 1000 count as accepted; any other code shows the server's message
        // instead.
        if (result.getCode() == 0 || result.getCode() == 1000) {
            PayManager.getInstance().handlePayResult(context, result, type);
            payOrderListener.onPayResult(result, type);
        } else {
            Toast.makeText(getContext(), result.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onPayFail(String errorMsg) {
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Item fetch errors and the start and end of loading show nothing.
     */
    @Override
    public void showVipItems(VipItemResponse vipItemResponse) {
        initPriceList(vipItemResponse.getData());
        // Starts with the adapter's selected position, then the loop replaces it with the last
        // item tipped "终身". For [month, year, 终身] the lifetime item's id wins wherever the
        // adapter's selection was.
        if (!vipItemResponse.getData().isEmpty()) {
            itemId = vipItemResponse.getData().get(priceAdapter.selectedPosition).getItemId();
        }
        for (int i = 0; i < vipItemResponse.getData().size(); i++) {
            if (vipItemResponse.getData().get(i).getMonthTip().equals("终身")) {
                itemId = vipItemResponse.getData().get(i).getItemId();
            }
        }

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @OnClick({R2.id.close, R2.id.open_vip,R2.id.pay_type_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.open_vip) {
            // Created on the first tap and reused for later orders.
            if (progressDlg == null) {
                progressDlg = new CustomProgressDlg(getContext(), R.style.Dialog, false);
            }
            progressDlg.show();
            LogUtils.log("payIndex:" + payIndex + "   itemId:" + itemId);
            presenter.payOrder(AppConfigHolder.getUserInfo().getUserVo().getUserId(), payIndex, itemId, 1);
        }else if (id == R.id.pay_type_ll) {
            // Tapping the collapsed row reopens the full payment list.
            mPayWayRv.setVisibility(View.VISIBLE);
            payTypeLl.setVisibility(View.GONE);

        }
    }


}
