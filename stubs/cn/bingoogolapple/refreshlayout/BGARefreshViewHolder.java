// Stand-in for cn.bingoogolapple.refreshlayout.BGARefreshViewHolder (BGARefreshLayout-Android, not served): the header of a refresh layout; the served SwipeRefreshLayout draws its own spinner, so it holds nothing.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
    }
}
