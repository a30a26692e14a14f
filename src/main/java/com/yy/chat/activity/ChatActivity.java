/*
 * Ties an IM conversation, one message list and the input widgets together. onCreate injects the
 * route extras before init, because init opens the conversation with toUserImId and fills the
 * header with toUserName. Paging grows the shared list in place, while sends and incoming messages
 * go through the adapter's addMessage. The activity registers as a global message listener in
 * init, and onDestroy removes it, stops playback and unbinds the views. A voice message passes
 * from the recorder callback to the upload and then to sendMyMessage.
 */
package com.yy.chat.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.core.mvp.follow.FollowPresenter;
import com.app.core.mvp.follow.FollowView;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.MyMessage;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.yy.chat.R;
import com.yy.chat.R2;
import com.yy.chat.adapter.ChatAdapter;
import com.yy.chat.model.chat.VoiceChat;
import com.yy.chat.network.FileUploadNetWordResult;
import com.yy.chat.network.OkhttpUploadMultipleFileUtil;
import com.yy.chat.view.RSoftInputLayout;
import com.yy.chat.view.SuperSwipeRefreshLayout;
import com.yy.chat.view.record.RecordButton;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One-to-one chat with another user over the IM conversation of {@code toUserImId}: messages newest at the
 * bottom, older pages of 20 on pull-down, text and hold-to-talk voice messages sent as the app's MyMessage
 * JSON in a custom element, incoming messages appended as they arrive.
 */
@Route(path = "/chat/chat")
public class ChatActivity extends BaseActivity implements TIMMessageListener, RecordButton.OnFinishedRecordListener {
    /**
     * Count asked for in each getMessage call; a shorter page still moves the cursor.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Codes written into MyMessage's contentType; the model classes give 2 for images, 3 for voice
     * and 6 for text with a tip.
     */
    public static final int CONTENT_TEXT = 0;
    public static final int CONTENT_VOICE = 3;

    /**
     * Stays 0 when the route carries no toUserId, because injection keeps the field's current
     * value as the default.
     */
    @Autowired(name = "toUserId")
    public long toUserId;
    @Autowired(name = "toUserName")
    public String toUserName;
    @Autowired(name = "toUserImId")
    public String toUserImId;

    @BindView(R2.id.parent_layout)
    public RSoftInputLayout parentLayout;
    @BindView(R2.id.nick)
    public TextView nick;
    @BindView(R2.id.refreshLayout)
    public SuperSwipeRefreshLayout refreshLayout;
    @BindView(R2.id.topLoadMoreRCV)
    public RecyclerView topLoadMoreRCV;
    @BindView(R2.id.img_voice)
    public ImageView imgVoice;
    @BindView(R2.id.btn_voice)
    public RecordButton btnVoice;
    @BindView(R2.id.edt_content)
    public EditText edtContent;
    @BindView(R2.id.img_send)
    public ImageView img_send;
    @BindView(R2.id.make_friend_tip_ll)
    public LinearLayout make_friend_tip_ll;
    @BindView(R2.id.ll_content)
    public LinearLayout llContent;

    public Unbinder unbinder;
    /**
     * Opened in init; every page load and every send goes through it.
     */
    public TIMConversation conversation;
    /**
     * Paging cursor: null before the first page, then the oldest message loaded so far.
     */
    public TIMMessage lastMessage;
    /**
     * loadMessages edits this list directly and then notifies chatAdapter, which was built on it.
     */
    public List<TIMMessage> messages = new ArrayList<>();
    public ChatAdapter chatAdapter;

    /**
     * The playback state: the player, its URL and the bubble icon being animated are all null when
     * nothing plays, and stopVoice resets all three.
     */
    public MediaPlayer mediaPlayer;
    public String playingUrl;
    public ImageView playingIcon;

    /**
     * Created on the first tap of the make-friends tip and reused after that.
     */
    public FollowPresenter followPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextBlack();
        }
        // Injection must come before init, which reads toUserName and toUserImId.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_chat);
        // Binding after setContentView, so the annotated views exist.
        unbinder = ButterKnife.bind(this);
        init();
    }

    public final void init() {
        nick.setText(toUserName);
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, toUserImId);

        chatAdapter = new ChatAdapter(this, messages);
        // Only the URL and the icon matter for playback; the clicked view and its position are
        // ignored.
        chatAdapter.setOnChildVoiceViewClickListener((url, v, iconView, position) -> playVoice(url, iconView));
        topLoadMoreRCV.setLayoutManager(new LinearLayoutManager(this));
        topLoadMoreRCV.setAdapter(chatAdapter);
        // Pulling down asks for the next older page.
        refreshLayout.setOnRefreshListener(this::loadMessages);
        btnVoice.setOnFinishedRecordListener(this);
        setupEmojiPanel();

        // Registering before the first load means messages that arrive while it runs are already
        // in the list; loadMessages then pages from the oldest one.
        TIMManager.getInstance().addMessageListener(this);
        loadMessages();
    }

    /**
     * Loads the page of 20 before {@link #lastMessage}; the SDK gives newest first, so the page is reversed.
     * The first page fills the list and scrolls to the newest message, later pages go in above.
     */
    public final void loadMessages() {
        // With nothing loaded yet but messages sent or received meanwhile, page from the oldest one shown.
        final TIMMessage cursor = lastMessage == null && !messages.isEmpty() ? messages.get(0) : lastMessage;
        conversation.getMessage(PAGE_SIZE, cursor, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onSuccess(List<TIMMessage> msgs) {
                // The spinner stops on every outcome, including an empty page.
                refreshLayout.setRefreshing(false);
                // An empty page leaves lastMessage as it was, so the next pull asks for the same
                // range again.
                if (msgs == null || msgs.isEmpty()) {
                    return;
                }
                // The SDK list is copied before reversing. For example, a page m20..m1 (newest
                // first) becomes m1..m20, oldest at the top.
                List<TIMMessage> data = new ArrayList<>(msgs);
                Collections.reverse(data);
                if (cursor == null) {
                    // The first page goes into the empty list, and the view jumps to the newest
                    // message.
                    messages.addAll(data);
                    chatAdapter.notifyDataSetChanged();
                    scrollToBottom();
                } else {
                    // Older pages go in at index 0; a range insert keeps the rows already shown in
                    // place.
                    messages.addAll(0, data);
                    chatAdapter.notifyItemRangeInserted(0, data.size());
                }
                // The SDK list's last element is the oldest. After the page m40..m21, the cursor
                // becomes m21 and the next call asks for the 20 before it.
                lastMessage = msgs.get(msgs.size() - 1);
            }

            @Override
            public void onError(int code, String desc) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    public final void scrollToBottom() {
        // Without this guard an empty list would scroll to position -1.
        if (chatAdapter.getItemCount() > 0) {
            topLoadMoreRCV.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Incoming messages of this conversation are appended at the bottom.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // The listener receives messages from every conversation; only C2C ones whose peer is
        // toUserImId are shown here.
        for (TIMMessage msg : msgs) {
            TIMConversation from = msg.getConversation();
            if (from != null && from.getType() == TIMConversationType.C2C && TextUtils.equals(from.getPeer(), toUserImId)) {
                chatAdapter.addMessage(msg);
                scrollToBottom();
            }
        }
        // Returning false lets the SDK hand the same messages to other registered listeners.
        return false;
    }

    @OnClick({R2.id.back, R2.id.more, R2.id.img_voice, R2.id.img_send, R2.id.img_emoji, R2.id.make_friend_tip_ll, R2.id.make_friend_tip_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                openPeerInfo();
                break;
            case R.id.img_voice:
                toggleVoiceInput();
                break;
            case R.id.img_send:
                sendText();
                break;
            case R.id.img_emoji:
                toggleEmojiPanel();
                break;
            case R.id.make_friend_tip_ll:
                makeFriend();
                break;
            case R.id.make_friend_tip_close:
                make_friend_tip_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the typed text; blank text is not sent.
     */
    public final void sendText() {
        // The trim is used only for the blank check: "  hi " is sent with its spaces, while "   "
        // is not sent.
        String text = edtContent.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        // The text also serves as the offline description.
        sendMyMessage(CONTENT_TEXT, text, text);
        // The box is cleared as soon as the message is handed off, even if sending later fails.
        edtContent.setText("");
    }

    /**
     * A finished hold-to-talk recording is uploaded, then sent as a voice message with the file's URL.
     */
    @Override
    public void onFinishedRecord(String audioPath, long seconds) {
        // The recorder's seconds end up as VoiceChat's duration.
        sendVoice(new File(audioPath), seconds);
    }

    public final void sendVoice(File file, final long seconds) {
        new OkhttpUploadMultipleFileUtil(new OkhttpUploadMultipleFileUtil.OnUploadListener() {
            @Override
            public void onBeforeUpload() {
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes, boolean done) {
            }

            @Override
            public void onUploadFail(String error) {
                Toast.makeText(ChatActivity.this, R.string.chat_voice_send_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploadSuccess(FileUploadNetWordResult result) {
                // The upload's data is taken as the stored file's URL. The bubble appears only
                // after a successful upload, so a failed upload shows just a toast.
                sendMyMessage(CONTENT_VOICE, new VoiceChat((String) result.getData(), seconds), getString(R.string.chat_voice_desc));
            }

            @Override
            public void onAfterUpload() {
            }
        }).upload(ApiConfig.baseUrl + "/api/file/upload", file, 1);
    }

    /**
     * Wraps the content in the app's MyMessage (me as chatUser, the peer as toUser), puts its JSON in a custom
     * element, shows the message at once and sends it.
     */
    public final TIMMessage sendMyMessage(int contentType, Object content, String offlineDesc) {
        MyMessage myMessage = new MyMessage();
        MyMessage.ChatUserBean me = new MyMessage.ChatUserBean();
        UserVo userVo = AppConfigHolder.getInstance().getUserVo();
        // With no stored user, the sender part stays empty, and the offline title becomes null.
        if (userVo != null) {
            me.setUserId(userVo.getUserId());
            me.setNick(userVo.getNick());
            me.setFace(userVo.getFace());
            me.setSex(userVo.getSex());
            me.setVip(userVo.getVip());
        }
        MyMessage.ToUserBean peer = new MyMessage.ToUserBean();
        peer.setUserId(toUserId);
        peer.setNick(toUserName);
        myMessage.setChatUser(me);
        myMessage.setToUser(peer);
        myMessage.setContentType(contentType);
        myMessage.setContent(content);
        myMessage.setOfflineTitle(me.getNick());
        myMessage.setOfflineDesc(offlineDesc);

        TIMCustomElem elem = new TIMCustomElem();
        // The JSON is sent as UTF-8 bytes; the receiving side decodes the same MyMessage from
        // them.
        elem.setData(JsonUtils.toJson(myMessage).getBytes(StandardCharsets.UTF_8));
        elem.setDesc(offlineDesc);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);

        // The message is shown before the server confirms it; on failure the bubble stays and only
        // a toast reports it.
        chatAdapter.addMessage(msg);
        scrollToBottom();
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onSuccess(TIMMessage timMessage) {
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(ChatActivity.this, R.string.chat_send_fail, Toast.LENGTH_SHORT).show();
            }
        });
        return msg;
    }

    /**
     * Switches between typing (the text row) and hold-to-talk (the record button).
     */
    public final void toggleVoiceInput() {
        // A visible record button means voice mode. Switching back shows the text row and the
        // keyboard.
        if (btnVoice.getVisibility() == View.VISIBLE) {
            btnVoice.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            imgVoice.setImageResource(R.drawable.chat_icon_voice);
            parentLayout.showSoftInput(edtContent);
        } else {
            // Entering voice mode closes both the emoji panel and the keyboard first, so neither
            // overlaps the record button.
            parentLayout.hideEmojiLayout();
            parentLayout.hideSoftInput();
            llContent.setVisibility(View.GONE);
            btnVoice.setVisibility(View.VISIBLE);
            imgVoice.setImageResource(R.drawable.chat_icon_keyboard);
        }
    }

    public final void toggleEmojiPanel() {
        // With the panel open, the emoji button switches to the keyboard instead.
        if (parentLayout.isEmojiShow()) {
            parentLayout.showSoftInput(edtContent);
        } else {
            // Voice mode is left first, so the text row that receives emojis is visible.
            if (btnVoice.getVisibility() == View.VISIBLE) {
                toggleVoiceInput();
            }
            parentLayout.showEmojiLayout();
        }
    }

    /**
     * The emoji panel (the root's last child): a tapped emoji goes into the text at the cursor.
     */
    public final void setupEmojiPanel() {
        GridView grid = findViewById(R.id.emoji_grid);
        final String[] emojis = getResources().getStringArray(R.array.chat_emojis);
        grid.setAdapter(new ArrayAdapter<>(this, R.layout.item_chat_emoji, emojis));
        // The selection start is -1 when the box has no cursor; Math.max makes such an insert go
        // at the start.
        grid.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) ->
                edtContent.getText().insert(Math.max(edtContent.getSelectionStart(), 0), emojis[position]));
    }

    /**
     * Plays a voice bubble's recording, animating its icon; tapping the playing bubble again stops it.
     */
    public final void playVoice(String url, ImageView iconView) {
        // Worked out before stopVoice, which clears playingUrl; a second tap on the playing bubble
        // therefore only stops it.
        boolean same = url != null && url.equals(playingUrl);
        stopVoice();
        if (same || url == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        playingUrl = url;
        playingIcon = iconView;
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, so playback starts in the prepared callback.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopVoice());
            // Returning true marks the error handled, so the completion listener is not called as
            // well.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopVoice();
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // If setDataSource throws, stopVoice releases the half-built player and clears the URL
            // and icon set just above.
            stopVoice();
            Toast.makeText(this, R.string.chat_voice_play_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        // The icon animates only when its background is an AnimationDrawable.
        Drawable background = iconView.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).start();
        }
    }

    public final void stopVoice() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when called before preparation finishes;
                // release still follows.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingIcon != null && playingIcon.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) playingIcon.getBackground();
            anim.stop();
            // Resetting to frame 0 leaves the icon in its idle look.
            anim.selectDrawable(0);
        }
        playingIcon = null;
        playingUrl = null;
    }

    /**
     * The make-friends tip: tapping it follows the peer; the tip goes away once followed.
     */
    public final void makeFriend() {
        if (followPresenter == null) {
            followPresenter = new FollowPresenter(new FollowView() {
                @Override
                public void onFollowSuccess(NetWordResult result) {
                    make_friend_tip_ll.setVisibility(View.GONE);
                    Toast.makeText(ChatActivity.this, R.string.chat_follow_success, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFollowFailed(String msg) {
                    Toast.makeText(ChatActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
        followPresenter.follow(toUserId, 1, 0, 0);
    }

    /**
     * "More": the peer's profile page.
     */
    public final void openPeerInfo() {
        UserVo peer = new UserVo();
        peer.setUserId(toUserId);
        peer.setNick(toUserName);
        peer.setImId(toUserImId);
        // The profile page receives only the id, nick and IM id known here.
        ARouter.getInstance().build("/app/other_info").withSerializable("UserVoEntity", peer).navigation(this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the emoji panel first, and only a second press leaves the screen.
        if (parentLayout.isEmojiShow()) {
            parentLayout.hideEmojiLayout();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // TIMManager is a singleton, so without this it would keep calling a destroyed activity.
        TIMManager.getInstance().removeMessageListener(this);
        stopVoice();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
