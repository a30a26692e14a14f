/*
 * Binds a list of orders to rows inflated from item_order_list, one row per list entry. Each
 * ViewHolder looks up its views once. onBindViewHolder fills them from the order at that position
 * and guards the nested item, norm and price against null.
 */
package com.lj.module_shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lj.module_shop.R;
import com.lj.module_shop.model.MallOrderVo;

import java.util.List;

/**
 * One row per order: item image and title, norm, count, price, states and time.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Row actions of the order list; none are needed yet.
     */
    public interface Callback {
    }

    public Context context;
    public List<MallOrderVo> orders;
    public Callback callback;

    public OrderListAdapter(Context context, List<MallOrderVo> orders, Callback callback) {
        this.context = context;
        this.orders = orders;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies the layout parameters, but the row is not attached, because
        // RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MallOrderVo order = orders.get(position);
        // Title and image are set only when the order carries an item. The first comUrl is the
        // image, and a missing or empty list passes null to Glide.
        if (order.getMallItemVo() != null) {
            holder.tvTitle.setText(order.getMallItemVo().getTitle());
            List<String> urls = order.getMallItemVo().getComUrls();
            Glide.with(context).load(urls == null || urls.isEmpty() ? null : urls.get(0)).into(holder.imgContent);
        }
        holder.tvNorm.setText(order.getMallNormVo() == null ? "" : order.getMallNormVo().getNormTitle());
        // The count shows as "X" followed by the number, for example X2.
        holder.tvNum.setText("X" + order.getItemNum());
        // toPlainString writes the price without exponent notation; a null price shows as empty.
        holder.tvPrice.setText(order.getOrderPrice() == null ? "" : order.getOrderPrice().toPlainString());
        // Order state and pay state share one view, separated by a space.
        holder.tvState.setText(order.getOrderStateStr() + " " + order.getPayStateStr());
        holder.tvTime.setText(order.getCreateTimeStr());
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return orders == null ? 0 : orders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgContent;
        public TextView tvTitle;
        public TextView tvNorm;
        public TextView tvNum;
        public TextView tvPrice;
        public TextView tvState;
        public TextView tvTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgContent = itemView.findViewById(R.id.img_order_content);
            tvTitle = itemView.findViewById(R.id.tv_order_title);
            tvNorm = itemView.findViewById(R.id.tv_order_norm);
            tvNum = itemView.findViewById(R.id.tv_order_num);
            tvPrice = itemView.findViewById(R.id.tv_order_price);
            tvState = itemView.findViewById(R.id.tv_order_pay_state);
            tvTime = itemView.findViewById(R.id.tv_order_time);
        }
    }
}
