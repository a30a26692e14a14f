// Stand-in for cn.bingoogolapple.refreshlayout.BGARefreshLayout (BGARefreshLayout-Android, not served): pull to refresh on the served SwipeRefreshLayout, load more when the list reaches its end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshLayoutDelegate mDelegate;
    private BGARefreshViewHolder mRefreshViewHolder;
    private boolean mIsShowLoadingMoreView = true;
    private boolean mIsLoadingMore;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mDelegate != null) {
                    mDelegate.onBGARefreshLayoutBeginRefreshing(BGARefreshLayout.this);
                }
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
    }

    public BGARefreshViewHolder getRefreshViewHolder() {
        return mRefreshViewHolder;
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
        mIsShowLoadingMoreView = isShowLoadingMoreView;
    }

    public boolean isShowLoadingMoreView() {
        return mIsShowLoadingMoreView;
    }

    /** Starts a refresh as the pull-down gesture does: shows the spinner and tells the delegate. */
    public void beginRefreshing() {
        if (isRefreshing()) {
            return;
        }
        setRefreshing(true);
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        setRefreshing(false);
    }

    /** Asks the delegate to load more; it is loading until endLoadingMore() when the delegate returns true. */
    public void beginLoadingMore() {
        if (mIsLoadingMore || isRefreshing() || mDelegate == null) {
            return;
        }
        if (mDelegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            mIsLoadingMore = true;
        }
    }

    public void endLoadingMore() {
        mIsLoadingMore = false;
    }

    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
