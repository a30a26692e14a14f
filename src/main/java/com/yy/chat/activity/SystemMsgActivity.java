/*
 * Shows one C2C conversation, whose id comes from the "sys_conversation_id" extra, as a list
 * loaded 20 messages at a time, with older pages fetched by pulling down. onCreate must inject
 * that id before init runs, because init opens the conversation with it. init then configures the
 * refresh layout and the list and loads the newest page. lastMessage is the paging cursor shared
 * by loadMessages and its callback: null means the first load; otherwise it marks where the next
 * older page begins.
 */
package com.yy.chat.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.util.SpacesItemDecoration;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.R2;
import com.yy.chat.adapter.SysMsgAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/chat/sys_message_activity")
public class SystemMsgActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Autowired(name = "sys_conversation_id")
    public String sysConversationId;
    @BindView(R2.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R2.id.rcv_sys)
    public RecyclerView rcvSys;

    public TIMConversation conversation;

    /**
     * Paging cursor: the last element of the most recent page received, or null before the first
     * page arrives.
     */
    public TIMMessage lastMessage;
    public SysMsgAdapter adapter;

    public final void init() {
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, sysConversationId);
        // With no last message the method stops here, so the adapter is never created and no
        // refresh delegate is set, which means pulls cannot reach loadMessages.
        if (conversation.getLastMsg() == null) {
            return;
        }
        setupRefreshLayout();
        setupRecyclerView();
        loadMessages();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextBlack();
        }
        // Must run before init, which reads sysConversationId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Requests up to 20 messages starting from lastMessage; while it is null, the request starts
     * from the newest message.
     */
    public final void loadMessages() {
        //获取此会话的消息
        conversation.getMessage(20, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {//获取消息成功
            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // The refresh indicator is ended on every outcome, including an empty page.
                refreshLayout.endRefreshing();
                if (msgs.size() <= 0) {
                    return;
                }
                // The displayed copy is reversed, but msgs is not, so its last element becomes the
                // cursor. Example: msgs [c, b, a] gives rows [a, b, c]; on a first load these
                // replace the list and the view scrolls to index 2, while later pages are inserted
                // at index 0, above the existing rows; the cursor then becomes a.
                List<TIMMessage> data = new ArrayList<>(msgs);
                Collections.reverse(data);
                if (lastMessage == null) {
                    adapter.setList(data);
                    // Jumps to the bottom row only on the first load; later pages are prepended
                    // without scrolling.
                    rcvSys.scrollToPosition(adapter.getData().size() - 1);
                } else {
                    adapter.addData(0, data);
                }
                lastMessage = msgs.get(msgs.size() - 1);
            }

            @Override
            public void onError(int code, String desc) {//获取消息失败
                refreshLayout.endRefreshing();
            }
        });
    }

    public final void setupRecyclerView() {
        adapter = new SysMsgAdapter();
        rcvSys.setLayoutManager(new LinearLayoutManager(this));
        rcvSys.addItemDecoration(new SpacesItemDecoration(0, 10));
        rcvSys.setAdapter(adapter);
    }

    public final void setupRefreshLayout() {
        refreshLayout.setDelegate(this);
        // The load-more footer is hidden, and onBGARefreshLayoutBeginLoadingMore returns false, so
        // pulling down is the only way to load more.
        refreshLayout.setIsShowLoadingMoreView(false);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, false);

        // The pull-down texts describe loading older messages, not refreshing.
        refreshViewHolder.setPullDownRefreshText("下拉加载更多消息");
        refreshViewHolder.setRefreshingText("加载中...");
        refreshViewHolder.setReleaseRefreshText("松开加载");
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
    }

    @OnClick(R2.id.backTv)
    public void onClick(View view) {
        // backTv is the only view bound to this method.
        if (view.getId() == R.id.backTv) {
            finish();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Each pull-down fetches the next older page from the current cursor.
        loadMessages();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more.
        return false;
    }
}
