/*
 * Exercises ChatActivity and SystemMsgActivity through their ARouter routes, over conversations
 * the tests fill through TIMManager. Each message is a TIMMessage with one TIMCustomElem holding a
 * MyMessage as UTF-8 JSON: msg builds it, payload and text read it back. start builds whichever
 * activity a route launched. row scrolls a list and returns the laid-out holder. pull and hold
 * feed touch events for pull-to-refresh and the talk button. The main looper only runs when idled,
 * so every helper idles it before results are read.
 */
package com.yy.chat.activity;

import static com.tellarix.zzz.UserSteps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.model.MyMessage;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tellarix.zzz.TestApp;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.adapter.ChatAdapter;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.view.record.RecordButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The chat and system-message screens opened by their routes, over the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The peer's IM id is used both for the chat route and for the conversation the messages are
     * injected into.
     */
    static final String PEER = "im7";

    @Test
    public void chatPagesSendsAndReceives() {
        TIMConversation conv = TIMManager.getInstance().getConversation(TIMConversationType.C2C, PEER);
        // Even indices arrive from PEER and odd ones are sent by this side, so the conversation
        // holds m0 through m24 in order.
        for (int i = 0; i < 25; i++) {
            if (i % 2 == 0) {
                TIMManager.getInstance().injectIncomingMessage(TIMConversationType.C2C, PEER, msg(0, "m" + i));
            } else {
                conv.sendMessage(msg(0, "m" + i), new Ignore<>());
            }
        }
        ChatActivity chat = openChat();
        assertEquals("Alice", chat.nick.getText().toString());
        // The first page shows the 20 newest, m5 to m24. The pull then puts the remaining five, m0
        // to m4, in front.
        assertEquals(20, chat.messages.size());
        assertEquals("m5", text(chat.messages.get(0)));
        assertEquals("m24", text(chat.messages.get(19)));

        pull(chat.refreshLayout, chat.topLoadMoreRCV);
        assertEquals(25, chat.messages.size());
        assertEquals("m0", text(chat.messages.get(0)));

        // Text of only spaces is not sent: the count stays 25 and the conversation's last message
        // is still m24.
        chat.edtContent.setText("   ");
        click(chat.img_send);
        assertEquals(25, chat.messages.size());
        assertEquals("m24", text(conv.getLastMsg()));

        chat.edtContent.setText("hello");
        click(chat.img_send);
        TIMMessage sent = conv.getLastMsg();
        assertTrue(sent.isSelf());
        MyMessage payload = payload(sent);
        assertEquals(0, payload.getContentType());
        assertEquals("hello", payload.getContent());
        // User id 7 comes from the toUserId extra given by openChat.
        assertEquals(7L, payload.getToUser().getUserId());
        assertEquals("", chat.edtContent.getText().toString());
        assertEquals("hello", chatRow(chat, 25).myText.getText().toString());

        TIMManager.getInstance().injectIncomingMessage(TIMConversationType.C2C, PEER, msg(0, "hi back"));
        // Only the reply from PEER joins the list, not the message for im8. 25 plus the sent one
        // plus the reply gives 27.
        TIMManager.getInstance().injectIncomingMessage(TIMConversationType.C2C, "im8", msg(0, "other chat"));
        // Incoming messages reach the screen through work posted to the main looper, which runs
        // only when idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(27, chat.messages.size());
        assertEquals("hi back", chatRow(chat, 26).toText.getText().toString());
    }

    @Test
    public void voiceRecordingIsUploadedSentAndPlays() throws Exception {
        ChatActivity chat = openChat();
        click(chat.imgVoice);
        assertEquals(View.VISIBLE, chat.btnVoice.getVisibility());
        assertEquals(View.GONE, chat.llContent.getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        // A 400 ms hold is too short: it shows the too-short toast and adds no message.
        hold(chat.btnVoice, Duration.ofMillis(400));
        assertEquals(chat.getString(R.string.chat_record_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(0, chat.messages.size());

        // A 3 s hold is uploaded before it is sent, so the test waits for the message. Its stored
        // duration is 3.
        hold(chat.btnVoice, Duration.ofSeconds(3));
        TestApp.waitFor(() -> chat.messages.size() == 1);
        MyMessage payload = payload(chat.messages.get(0));
        assertEquals(3, payload.getContentType());
        VoiceChat voice = JsonUtils.convert(payload.getContent(), VoiceChat.class);
        // A URL under the server's /files/ path shows the recording was uploaded before the
        // message was built.
        assertTrue(voice.getUrl(), voice.getUrl().startsWith(TestApp.server.baseUrl() + "/files/"));
        assertEquals(3, voice.getDuration());
        assertEquals(chat.messages.get(0), chat.conversation.getLastMsg());

        // Robolectric's media player needs media info for a source before it can prepare. This
        // provider gives every source 3000 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        click(chatRow(chat, 0).myVoiceLayout);
        assertEquals(voice.getUrl(), chat.playingUrl);
        assertTrue(chat.mediaPlayer.isPlaying());
    }

    @Test
    public void systemMessagesListLinksAndPages() {
        // An empty system conversation leaves the adapter uncreated.
        assertNull(openSystem("sys-empty").adapter);

        for (int i = 0; i < 25; i++) {
            TIMManager.getInstance().injectIncomingMessage(TIMConversationType.C2C, "sys",
                    msg(4, i == 24 ? "活动详情 https://example.com/a" : "通知" + i));
        }
        SystemMsgActivity sys = openSystem("sys");
        assertEquals(20, sys.adapter.getData().size());
        // Position 19 is the newest item on the first page of 20.
        TextView newest = row(sys.rcvSys, 19).itemView.findViewById(R.id.sys_msg_text);
        assertEquals("https://example.com/a", newest.getUrls()[0].getURL());
        assertTrue(newest.getMovementMethod() instanceof LinkMovementMethod);

        pull(sys.refreshLayout, sys.rcvSys);
        assertEquals(25, sys.adapter.getData().size());
        // After the pull, the oldest notice moves to the front.
        assertEquals("通知0", payload(sys.adapter.getData().get(0)).getContent());
    }

    // ---- helpers

    static TIMMessage msg(int type, Object content) {
        // Only the sender's nick is set, and the recipient bean is empty. content may be any
        // object, since it is serialised inside the MyMessage JSON.
        MyMessage m = new MyMessage();
        MyMessage.ChatUserBean from = new MyMessage.ChatUserBean();
        from.setNick("Alice");
        m.setChatUser(from);
        m.setToUser(new MyMessage.ToUserBean());
        m.setContentType(type);
        m.setContent(content);
        TIMCustomElem e = new TIMCustomElem();
        e.setData(JsonUtils.toJson(m).getBytes(StandardCharsets.UTF_8));
        TIMMessage t = new TIMMessage();
        t.addElement(e);
        return t;
    }

    static MyMessage payload(TIMMessage m) {
        // This assumes element 0 is a TIMCustomElem; any other element type throws
        // ClassCastException.
        return JsonUtils.fromJson(new String(((TIMCustomElem) m.getElement(0)).getData(), StandardCharsets.UTF_8), MyMessage.class);
    }

    static Object text(TIMMessage m) {
        return payload(m).getContent();
    }

    static ChatActivity openChat() {
        ARouter.getInstance().build("/chat/chat").withLong("toUserId", 7L).withString("toUserName", "Alice")
                .withString("toUserImId", PEER).navigation();
        return (ChatActivity) start();
    }

    static SystemMsgActivity openSystem(String conversation) {
        ARouter.getInstance().build("/chat/sys_message_activity").withString("sys_conversation_id", conversation).navigation();
        return (SystemMsgActivity) start();
    }

    static Activity start() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The activity class comes from the started intent, so any route works. A missing
            // class fails the test as an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            // The 100 ms idle lets the activity's posted loading work run before it is returned.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The laid-out row at position (scrolled into view). */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Still null when the position cannot be laid out.
        return list.findViewHolderForAdapterPosition(position);
    }

    static ChatAdapter.ChatViewHolder chatRow(ChatActivity chat, int position) {
        return (ChatAdapter.ChatViewHolder) row(chat.topLoadMoreRCV, position);
    }

    /** A finger pulling the list down from its top, as the user does for older messages. */
    static void pull(ViewGroup layout, RecyclerView list) {
        // Bringing row 0 into view first puts the list at its top, so the drag starts a refresh
        // instead of scrolling.
        row(list, 0);
        float x = layout.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Twenty moves of 30 px each bring the finger from y 10 to 600, with timestamps 30 ms
        // apart.
        for (int y = 30; y <= 600; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 600, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner's animation end starts the refresh; Robolectric draws no frames, so it is delivered here.
        try {
            // Every ImageView child of the layout gets the call. A missing or failing method fails
            // the test as an AssertionError.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof ImageView) {
                    end.invoke(layout.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Holds the talk button for the given time; the recorder stand-in writes no file, so some bytes are put in it. */
    static void hold(RecordButton button, Duration time) throws Exception {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        Field path = RecordButton.class.getDeclaredField("filePath");
        path.setAccessible(true);
        // The file must exist with content before upload. These bytes begin with the AMR file
        // header.
        Files.write(new File((String) path.get(button)).toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 1, 2});
        shadowOf(Looper.getMainLooper()).idleFor(time);
        // The idle advanced the clock, so the release's uptime makes the hold last the given time.
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 2, 2, 0));
    }

    /**
     * A callback that discards results, for sends whose outcome the test reads from the
     * conversation instead.
     */
    static class Ignore<T> implements TIMValueCallBack<T> {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess(T t) {
        }
    }
}
