/*
 * Lists VIP price plans and highlights one of them as selected. The constructor preselects the
 * last plan whose month tip is "终身", and binding styles each row by comparing its position with
 * selectedPosition. A tap reports the plan to the listener, moves the selection and redraws every
 * row. More than three plans use the linear-manager row layout; three or fewer use the grid
 * layout.
 */
package com.miriria.module_vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.module_vip.R;
import com.miriria.base_self_innovate.model.vo.VipItemVo;

import java.util.List;

public class VipPriceItemAdapter extends RecyclerView.Adapter<VipPriceItemAdapter.PriceViewHolder> {

    public Context context;
    public List<VipItemVo> items;
    public OnPriceItemClickListener clickListener;
    /**
     * Stays at 0, the first plan, when no plan has the "终身" tip.
     */
    public int selectedPosition;

    public VipPriceItemAdapter(Context context, List<VipItemVo> items) {
        this.context = context;
        this.items = items;
        //获取 终身 的选中 position
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getMonthTip().equals("终身"))
                selectedPosition = i;
    }

    public void setOnVipPriceItemClickListener(OnPriceItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The choice depends on the size of the whole list, not on viewType, so every row shares
        // one layout; for example, four plans use rcv_linearlayout_manager_price_item.
        int resId = items.size() > 3 ? R.layout.rcv_linearlayout_manager_price_item : R.layout.rcv_gridlayout_manager_price_item;
        return new PriceViewHolder(LayoutInflater.from(context).inflate(resId, parent, false));
    }

    public class PriceViewHolder extends RecyclerView.ViewHolder {

        public TextView detailsTv,  //份 数
                allTv,  //全价
                titleTv,  //月
                activityTv,  //促销
                economicalTv; //最经济使用条
        public LinearLayout priceLayout;

        public PriceViewHolder(@NonNull View itemView) {
            super(itemView);
            detailsTv = itemView.findViewById(R.id.price_details);
            allTv = itemView.findViewById(R.id.price_all);
            titleTv = itemView.findViewById(R.id.title);
            activityTv = itemView.findViewById(R.id.activity);
            economicalTv = itemView.findViewById(R.id.most_economical);
            priceLayout = itemView.findViewById(R.id.price_ll);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PriceViewHolder holder, int position) {

        holder.detailsTv.setText(items.get(position).getSingleTip());
        holder.titleTv.setText(items.get(position).getMonthTip());
        holder.allTv.setText(context.getResources().getString(R.string.price_all
                , items.get(position).getRmb().stripTrailingZeros().toPlainString()));
        holder.activityTv.setText(items.get(position).getDetail());
        holder.priceLayout.setBackgroundResource(selectedPosition == position ? R.drawable.vip_price_select_item : R.drawable.vip_price_unselect_item);
        // The most_economical strip shows only when the row is both selected and the "终身" plan, so
        // selecting any other plan hides it.
        holder.economicalTv.setVisibility(items.get(position).getMonthTip().equals("终身")&&
                selectedPosition == position? View.VISIBLE : View.GONE);

        // The selected row takes appColor for all four texts, and every other row falls back to
        // fixed colours.
        holder.detailsTv.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.appColor) : Color.parseColor("#2D2D41"));
        holder.titleTv.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.appColor) : Color.parseColor("#666666"));
        holder.allTv.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.appColor) : Color.parseColor("#2D2D41"));
        holder.activityTv.setTextColor(selectedPosition == position ? context.getResources().getColor(R.color.appColor) : Color.parseColor("#2D2D41"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is called before selectedPosition changes, so it can still read the
                // old selection from the field. notifyDataSetChanged then rebinds every row, and
                // the old and new rows swap styles.
                clickListener.onItemClick(holder.itemView, position, items.get(position).getItemId());
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Receives the tapped row view, its position and the plan's item id as priceId.
     */
    public interface OnPriceItemClickListener {

        void onItemClick(View view, int position, long priceId);
    }
}
