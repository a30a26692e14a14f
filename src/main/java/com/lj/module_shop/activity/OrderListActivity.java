/*
 * Shows the order list. onCreate binds the RecyclerView, attaches an adapter over the orders list,
 * asks OrderListPresenter to load, and shows the loading dialog. Results come back through the
 * OrderListView callbacks: onOrdersLoaded appends to orders and refreshes, and onMessageShow
 * reports a message. Both callbacks dismiss the dialog and use showState to switch between the
 * list and a text shown in its place.
 */
package com.lj.module_shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lj.module_shop.mvp.order.OrderListPresenter;
import com.lj.module_shop.mvp.order.OrderListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.lj.module_shop.R;
import com.lj.module_shop.R2;
import com.lj.module_shop.adapter.OrderListAdapter;
import com.lj.module_shop.model.MallOrderVo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/shop/orderlist")
public class OrderListActivity extends BaseActivity implements OrderListView {


    @BindView(R2.id.rlv)
    public RecyclerView rlv;

    public ArrayList<MallOrderVo> orders = new ArrayList<>();
    public OrderListPresenter presenter;
    public OrderListAdapter adapter;


    @OnClick({R2.id.back})
    public void onClick(View view){
        if(view.getId() == R.id.back){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparent();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            setStatusBarTextBlack();
        }
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        presenter = new OrderListPresenter(this);
        initRecyclerView();
        presenter.loadOrders();
        showLoadingDialog();
    }

    @Override
    public void onMessageShow(String msg) {
        dismissLoadingDialog();
        toast(msg);
        // A failed load shows its message in place of the list.
        showState(msg);
    }

    /**
     * Shows text in place of the list, or the list itself when text is null.
     */
    public void showState(String text) {
        // tv_order_state is not a bound field, so it is looked up on each call.
        TextView tvState = findViewById(R.id.tv_order_state);
        tvState.setText(text);
        tvState.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }



    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OrderListActivity.this);
        rlv.setLayoutManager(linearLayoutManager);
        // The adapter gets this same orders instance, so addAll plus notifyDataSetChanged is
        // enough to show new rows.
        adapter = new OrderListAdapter(OrderListActivity.this, orders, new OrderListAdapter.Callback() {

        });
        rlv.setAdapter(adapter);
    }




    @Override
    public void onOrdersLoaded(List<MallOrderVo> data) {
        dismissLoadingDialog();
        orders.addAll(data);
        adapter.notifyDataSetChanged();
        // With no orders the empty text shows; otherwise null hides the state text and leaves the
        // list visible.
        showState(orders.isEmpty() ? getString(R.string.shop_order_empty) : null);
    }
}
