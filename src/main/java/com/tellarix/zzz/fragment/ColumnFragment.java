/*
 * Shows two switchable paged lists: circles on the dynamic tab, loaded through
 * CircleListPresenter, and user relations on the focus tab, loaded through UserRelationPresenter.
 * Each list has its own 1-based page counter. Pull-down refresh resets the counter to 1, and the
 * adapter's load-more raises it by one; each then re-requests. The presenter callbacks read the
 * counter to choose between replacing and appending, and the error callbacks undo a raised
 * counter. Both presenters must exist before any request or refresh runs. The tab click handler
 * shows one refresh layout and hides the other.
 */
package com.tellarix.zzz.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import app.circle.list.CircleListPresenter;
import app.circle.list.CircleListView;
import app.user.relation.UserRelationPresenter;
import app.user.relation.UserRelationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tellarix.zzz.activity.CircleActivity;
import com.tellarix.zzz.adapter.ColumnAdapter;
import com.tellarix.zzz.adapter.FocusAdapter;
import com.tellarix.zzz.base.BaseFragment;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.CircleListRespone;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.mogu.li.R;

import java.util.List;

public class ColumnFragment extends BaseFragment implements CircleListView, UserRelationView {
    public CircleListPresenter circleListPresenter;

    @BindView(R.id.column_dynamic)
    public TextView columnDynamic;
    @BindView(R.id.column_focus)
    public TextView columnFocus;
    @BindView(R.id.column_rlv)
    public RecyclerView columnRlv;
    @BindView(R.id.focus_rlv)
    public RecyclerView focusRlv;
    @BindView(R.id.refresh1)
    public BGARefreshLayout refresh1;
    @BindView(R.id.refresh2)
    public BGARefreshLayout refresh2;

    /**
     * Sent as the page size in both requests, so each page asks for up to 20 rows.
     */
    public int pageSize = 20;
    /**
     * Current page of the circle list; 1 means the next response replaces the list, and anything
     * above 1 means it is appended.
     */
    public int dynamicPage = 1;
    /**
     * Current page of the focus list, with the same replace-or-append rule used by
     * showUserRelations.
     */
    public int focusPage = 1;

    public ColumnAdapter columnAdapter;
    public FocusAdapter focusAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_column;
    }

    @Override
    public void initView() {
        super.initView();
        // Both presenters are created before the tab click and the first requests, because
        // requestDynamic and requestFocus dereference them.
        circleListPresenter = new CircleListPresenter(this);
        focusPresenter = new UserRelationPresenter(this);
        // Runs onViewClicked for the dynamic tab, through the listener attached by the binding
        // class, so the screen opens on that tab with its colour and visibility set.
        columnDynamic.performClick();
        // Each RecyclerView gets its own LayoutManager, because RecyclerView rejects a
        // LayoutManager that is already attached to another list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        columnRlv.setLayoutManager(linearLayoutManager);
        focusRlv.setLayoutManager(linearLayoutManager2);

        columnAdapter = new ColumnAdapter();
        focusAdapter = new FocusAdapter();
        focusAdapter.addChildClickViewIds(R.id.dynamic_icon);
        columnRlv.setAdapter(columnAdapter);
        focusRlv.setAdapter(focusAdapter);
        // Only the focus list gets an empty layout; an empty circle list shows nothing.
        focusAdapter.setEmptyView(R.layout.empty);
        // Load-more raises focusPage before requesting, so the response reaches showUserRelations
        // with a page above 1 and is appended.
        focusAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                focusPage++;
                requestFocus();
            }
        });
        focusAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Passes the tapped row's user object as a Serializable extra under the key
                // "UserVoEntity" to the other-info route.
                router.build("/app/other_info").withSerializable("UserVoEntity", focusAdapter.getData().get(position).getUserVo()).navigation();
            }
        });
        columnAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                dynamicPage++;
                requestDynamic();
            }
        });
        columnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the circle screen for the id of the tapped row's circle.
                CircleActivity.start(getContext(),columnAdapter.getData().get(position).getCircleVo().getId());
            }
        });
        // The first requests run with both counters at 1, so their responses fill the lists rather
        // than append to them.
        requestDynamic();
        requestFocus();
        initRefresh1();
        initRefresh2();
    }

    @Override
    public void showCircleList(List<CircleListRespone> circleListRespones) {
        // Both indicators are stopped whichever path follows, because the same callback answers
        // initial loads, pull refreshes and load-more.
        refresh1.endRefreshing();
        refresh1.endLoadingMore();
        // Page 1 replaces the whole list, so a pull refresh drops any rows appended from later
        // pages.
        if (dynamicPage == 1) {
            columnAdapter.setList(circleListRespones);
        } else {
            // On later pages a response completes the load-more; an empty one adds nothing, ends
            // the load-more and shows a toast.
            if (circleListRespones.size() != 0) {
                columnAdapter.addData(circleListRespones);
                columnAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                columnAdapter.getLoadMoreModule().loadMoreEnd();
                Toast.makeText(getActivity(), "\u83b7\u53d6\u6570\u636e\u5931\u8d25", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void requestDynamic() {
        // Only the page number changes between calls; the size and the three trailing numbers are
        // passed the same way every time.
        circleListPresenter.loadCircleList(dynamicPage, pageSize, 0, 1, 2);
    }

    public final void requestFocus() {
        // Reads the logged-in user's id from the stored login response on every call, so each
        // request uses whichever account is stored at that moment.
        focusPresenter.loadUserRelation(AppConfigHolder.getLoginResponse().getUserVo().getUserId(), focusPage, pageSize, 2);
    }


    /**
     * A pull-down resets the circle list to page 1 and reloads it. Its response then replaces the
     * list in showCircleList.
     */
    public final void initRefresh1() {
        refresh1.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                dynamicPage = 1;
                requestDynamic();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines the layout's own load-more, leaving paging to the
                // adapter's load-more module.
                return false;
            }
        });
        refresh1.setIsShowLoadingMoreView(false);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        // Sets the header texts for the pull, refreshing and release states.
        refreshViewHolder.setPullDownRefreshText("\u4e0b\u62c9\u52a0\u8f7d\u66f4\u591a\u6d88\u606f");
        refreshViewHolder.setRefreshingText("\u52a0\u8f7d\u4e2d...");
        refreshViewHolder.setReleaseRefreshText("\u677e\u5f00\u52a0\u8f7d");
        refresh1.setRefreshViewHolder(refreshViewHolder);
    }

    /**
     * Mirrors initRefresh1 for the focus list, resetting focusPage and calling requestFocus.
     */
    public final void initRefresh2() {
        refresh2.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                focusPage = 1;
                requestFocus();
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });
        refresh2.setIsShowLoadingMoreView(false);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getContext(), false);
        refreshViewHolder.setPullDownRefreshText("\u4e0b\u62c9\u52a0\u8f7d\u66f4\u591a\u6d88\u606f");
        refreshViewHolder.setRefreshingText("\u52a0\u8f7d\u4e2d...");
        refreshViewHolder.setReleaseRefreshText("\u677e\u5f00\u52a0\u8f7d");
        refresh2.setRefreshViewHolder(refreshViewHolder);
    }

    @Override
    public void showListError(NetWordResult netWordResult, String msg) {
        // Only the dynamic tab reports errors here, so only refresh1 is stopped. A failed later
        // page is asked for again on retry.
        refresh1.endRefreshing();
        refresh1.endLoadingMore();
        // Undoes the load-more step. If load-more took the page from 2 to 3 and the request fails,
        // the counter goes back to 2, so the next load-more asks for page 3 again. A failed page 1
        // stays at 1.
        if (dynamicPage > 1) {
            dynamicPage--;
        }
        // Puts the circle adapter's load-more footer into its failed state.
        columnAdapter.getLoadMoreModule().loadMoreFail();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Assigned in initView alongside circleListPresenter and used by requestFocus.
     */
    public UserRelationPresenter focusPresenter;

    @Override
    public void showUserRelations(List<UserDetailResponse> userVos) {
        refresh2.endRefreshing();
        refresh2.endLoadingMore();
        if (focusPage == 1) {
            // Load-more is switched back on here because an empty later page switches it off. A
            // refresh therefore restores paging after the end of the list was reached.
            focusAdapter.getLoadMoreModule().setEnableLoadMore(true);
            focusAdapter.getLoadMoreModule().loadMoreComplete();
            focusAdapter.setList(userVos);
        } else {
            // A null or empty later page marks the end: load-more is turned off and nothing is
            // added. The counter keeps its value until the next refresh resets it to 1.
            if (userVos == null || userVos.size() == 0) {
                focusAdapter.getLoadMoreModule().setEnableLoadMore(false);
                focusAdapter.getLoadMoreModule().loadMoreComplete();
                return;
            }
            focusAdapter.addData(userVos);
            focusAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showUserRelationError(String msg) {
        // Only the focus tab reports errors here, so only refresh2 is stopped. A failed later
        // page is asked for again on retry.
        refresh2.endRefreshing();
        refresh2.endLoadingMore();
        // Same rollback as in showListError. A failed load-more from 1 to 2 returns focusPage to
        // 1.
        if (focusPage > 1) {
            focusPage--;
        }
        focusAdapter.getLoadMoreModule().loadMoreFail();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @OnClick({R.id.column_dynamic, R.id.column_focus})
    public void onViewClicked(View view) {
        // Both tabs go back to the inactive colour first, so only the clicked tab ends up with the
        // app colour.
        resetTabColors();
        switch (view.getId()) {
            case R.id.column_dynamic:
                columnDynamic.setTextColor(getResources().getColor(R.color.appColor));
                refresh1.setVisibility(View.VISIBLE);
                refresh2.setVisibility(View.GONE);
                break;
            case R.id.column_focus:
                columnFocus.setTextColor(getResources().getColor(R.color.appColor));
                refresh1.setVisibility(View.GONE);
                refresh2.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public final void resetTabColors() {
        columnDynamic.setTextColor(getResources().getColor(R.color.text9));
        columnFocus.setTextColor(getResources().getColor(R.color.text9));
    }

    @OnClick(R.id.column_issue)
    public void onIssueClick() {
        // Opens the issue route when the column_issue view is clicked.
        router.build("/app/issue_dynamic").navigation();
    }

}
