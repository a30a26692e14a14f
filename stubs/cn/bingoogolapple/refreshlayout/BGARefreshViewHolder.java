// Stand-in for cn.bingoogolapple.refreshlayout.BGARefreshViewHolder (BGARefreshLayout-Android, not served): holds the header texts of a refresh layout.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public abstract class BGARefreshViewHolder {
    protected Context mContext;
    protected boolean mIsLoadingMoreEnabled;
    protected String mLoadingMoreText = "加载中...";

    public BGARefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        mContext = context;
        mIsLoadingMoreEnabled = isLoadingMoreEnabled;
    }

    public void setLoadingMoreText(String loadingMoreText) {
        mLoadingMoreText = loadingMoreText;
    }

    public String getLoadingMoreText() {
        return mLoadingMoreText;
    }

    public boolean isLoadingMoreEnabled() {
        return mIsLoadingMoreEnabled;
    }
}
