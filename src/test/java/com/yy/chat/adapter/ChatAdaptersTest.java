package com.yy.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base_self_innovate.model.MyMessage;
import com.miriria.base_self_innovate.model.SelectModel;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.model.chat.VoiceChat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** The conversation-list and report-reason rows as their adapters render them. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdaptersTest {
    static final TIMConversationType C2C = TIMConversationType.C2C;

    @Test
    public void conversationRowsShowPeerPreviewAndUnread() {
        TIMManager im = TIMManager.getInstance();
        // Alice's conversation ends with my own "see you". Only her incoming message counts as
        // unread.
        im.injectIncomingMessage(C2C, "im7", msg(0, "Alice", "Me", "hi"));
        TIMConversation alice = im.getConversation(C2C, "im7");
        alice.sendMessage(msg(0, "Me", "Alice", "see you"), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage m) {
            }
        });
        // Two voice messages from Bob: the preview shows the voice label, and the unread count is
        // 2.
        im.injectIncomingMessage(C2C, "im8", msg(3, "Bob", "Me", new VoiceChat("http://h/v.amr", 4)));
        im.injectIncomingMessage(C2C, "im8", msg(3, "Bob", "Me", new VoiceChat("http://h/w.amr", 2)));
        // A system message has no sender nick. Its row shows the system-message title and the
        // text.
        im.injectIncomingMessage(C2C, "sys", msg(4, null, null, "公告 https://example.com/n"));
        TIMConversation sys = im.getConversation(C2C, "sys");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Rows follow the order of the list passed in.
        RecyclerView list = show(host, new MessageAdapter(R.layout.rcv_message_item,
                Arrays.asList(alice, im.getConversation(C2C, "im8"), sys), host));

        // All three rows fit on screen, so getChildAt indexes match positions.
        assertRow(list.getChildAt(0), "Alice", "see you", "1");
        assertRow(list.getChildAt(1), "Bob", "[语音]", "2");
        assertRow(list.getChildAt(2), host.getString(R.string.xitongxiaoxi), "公告 https://example.com/n", "1");
    }

    @Test
    public void reasonRowShowsDetailAndReportsItsPosition() {
        // Starts at -1 so an unreported click is told apart from position 0.
        int[] picked = {-1};
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = show(host, new ReportReasonAdapter(host,
                Arrays.asList(new SelectModel(1, "色情低俗"), new SelectModel(2, "垃圾广告")), p -> picked[0] = p));
        View second = list.getChildAt(1);
        assertEquals("垃圾广告", ((TextView) second.findViewById(R.id.tv_reason)).getText().toString());
        second.performClick();
        // The callback gets the row position 1, not the reason's id 2.
        assertEquals(1, picked[0]);
    }

    static TIMMessage msg(int type, String from, String to, Object content) {
        MyMessage m = new MyMessage();
        MyMessage.ChatUserBean chatUser = new MyMessage.ChatUserBean();
        chatUser.setNick(from);
        MyMessage.ToUserBean toUser = new MyMessage.ToUserBean();
        toUser.setNick(to);
        m.setChatUser(chatUser);
        m.setToUser(toUser);
        m.setContentType(type);
        m.setContent(content);
        TIMCustomElem e = new TIMCustomElem();
        e.setData(JsonUtils.toJson(m).getBytes(StandardCharsets.UTF_8));
        TIMMessage t = new TIMMessage();
        t.addElement(e);
        return t;
    }

    static RecyclerView show(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // Lets the layout pass run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    static void assertRow(View row, String nick, String content, String unread) {
        assertEquals(nick, ((TextView) row.findViewById(R.id.nick)).getText().toString());
        assertEquals(content, ((TextView) row.findViewById(R.id.content)).getText().toString());
        TextView badge = row.findViewById(R.id.new_msg_num);
        // A null unread means the badge must be hidden.
        assertEquals(unread == null ? View.GONE : View.VISIBLE, badge.getVisibility());
        if (unread != null) {
            assertEquals(unread, badge.getText().toString());
        }
    }
}
