// Stand-in for cn.bingoogolapple.refreshlayout.BGARefreshLayout (BGARefreshLayout-Android, not served): pull to refresh on the served SwipeRefreshLayout, load more when the list reaches its end.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BGARefreshLayout extends SwipeRefreshLayout {
    private BGARefreshLayoutDelegate mDelegate;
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
        // Only a RecyclerView child gets load more; the library also handles AbsListView and
        // ScrollView children.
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

    /** The served spinner is the header, and load more shows no view of its own: both are taken and left unused. */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
    }

    public void setIsShowLoadingMoreView(boolean isShowLoadingMoreView) {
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

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }
}
