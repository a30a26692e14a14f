// Stand-in for cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder (BGARefreshLayout-Android, not served): the plain header with its three texts.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class BGANormalRefreshViewHolder extends BGARefreshViewHolder {
    private String mPullDownRefreshText = "下拉刷新";
    private String mReleaseRefreshText = "释放更新";
    private String mRefreshingText = "加载中...";

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }

    public void setPullDownRefreshText(String pullDownRefreshText) {
        mPullDownRefreshText = pullDownRefreshText;
    }

    public void setReleaseRefreshText(String releaseRefreshText) {
        mReleaseRefreshText = releaseRefreshText;
    }

    public void setRefreshingText(String refreshingText) {
        mRefreshingText = refreshingText;
    }

    public String getPullDownRefreshText() {
        return mPullDownRefreshText;
    }

    public String getReleaseRefreshText() {
        return mReleaseRefreshText;
    }

    public String getRefreshingText() {
        return mRefreshingText;
    }
}
