// Stand-in for cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder (BGAAdapter data binding holder, not served): a RecyclerView holder over a binding's root.
package cn.bingoogolapple.androidcommon.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BGABindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    protected B mBinding;

    public BGABindingViewHolder(B binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public B getBinding() {
        return mBinding;
    }
}
