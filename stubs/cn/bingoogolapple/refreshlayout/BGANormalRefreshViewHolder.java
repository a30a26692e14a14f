// Stand-in for cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder (BGARefreshLayout-Android, not served): the plain header; its texts have no place on the SwipeRefreshLayout spinner and are left unused.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    /**
     * Empty, like the two setters below; the library shows these texts in its header.
     */
    public void setPullDownRefreshText(String pullDownRefreshText) {
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
    }

    public void setRefreshingText(String refreshingText) {
    }
}
