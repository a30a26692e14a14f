/*
 * Lists report reasons in a single-type RecyclerView, one row per SelectModel showing its detail
 * text. A tap passes the row's position to the OnReasonClickListener supplied at construction, and
 * the caller maps that position back into its own list.
 */
package com.yy.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.model.SelectModel;
import com.yy.chat.R;

import java.util.List;

/**
 * description: 举报适配器
 */
public class ReportReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SelectModel> reasons;
    public OnReasonClickListener listener;

    public ReportReasonAdapter(Context mContext, List<SelectModel> reasons, OnReasonClickListener listener) {
        this.reasons = reasons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReasonViewHolder viewHolder = (ReasonViewHolder) holder;
        viewHolder.reasonText.setText(reasons.get(position).getDetail());
        // The position is captured at bind time; a new listener is set on every bind, so a
        // recycled row reports its current position.
        viewHolder.itemView.setOnClickListener(v -> listener.onReasonSelected(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_report_reason, parent, false);
        return new ReasonViewHolder(itemView);
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {
        public TextView reasonText;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            // The inflater_report_reason layout must contain tv_reason.
            reasonText = itemView.findViewById(R.id.tv_reason);
        }
    }

    /**
     * Called with the index into the reasons list.
     */
    public interface OnReasonClickListener {
        void onReasonSelected(int position);
    }
}
