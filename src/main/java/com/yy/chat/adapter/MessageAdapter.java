/*
 * Fills each conversation row of a BaseQuickAdapter list from the conversation's last message,
 * whose first element must be a custom element holding MyMessage JSON. A first switch picks the
 * avatar and nickname, the badge shows the unread count, and a second switch builds a one-line
 * preview from the content type.
 */
package com.yy.chat.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LinkTextUtils;
import com.miriria.base_self_innovate.util.RoundCornerTransform;
import com.miriria.base_self_innovate.util.TimeUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.yy.chat.R;
import com.miriria.base_self_innovate.model.MyMessage;
import com.yy.chat.model.chat.TextTipChat;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<TIMConversation, BaseViewHolder> {
    public Context context;

    public MessageAdapter(int layoutResId, @Nullable List<TIMConversation> mData, Context context) {
        super(layoutResId, mData);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TIMConversation item) {
        TIMMessage message = item.getLastMsg();
        TIMCustomElem customElem = (TIMCustomElem) message.getElement(0);
        MyMessage myMessage = JsonUtils.fromJson(new String(customElem.getData()), MyMessage.class);
        switch (myMessage.getContentType()) {
            // default sits first and falls through into cases 0 and 5, so unknown types still get
            // a user avatar and nickname.
            default:
            case 0://文字消息
            case 5://提示聊天
                // For a message this user sent, the row shows the other party (toUser); otherwise
                // it shows the sender (chatUser).
                if (item.getLastMsg().isSelf()) {
                    bindUserHead(helper, myMessage.getToUser().getFace(), myMessage.getToUser().getNick());
                } else {
                    if (myMessage == null) break;
                    if (myMessage.getChatUser() == null) break;
                    if (myMessage.getToUser() == null) break;
                    bindUserHead(helper, myMessage.getChatUser().getFace(), myMessage.getChatUser().getNick());
                }
                break;
            case 4://系统信息
                // System messages (type 4) get a fixed icon and label instead of a user's avatar
                // and nickname.
                helper.setImageResource(R.id.head_photo, R.mipmap.icon_knock);
                helper.setText(R.id.nick, context.getString(R.string.xitongxiaoxi));
                break;
        }
        // The badge is hidden first and shown only for a positive count, because recycled rows may
        // carry a previous badge state.
        helper.setGone(R.id.new_msg_num, true);
        helper.setText(R.id.new_msg_num, String.valueOf(item.getUnreadMessageNum()));
        if (item.getUnreadMessageNum() > 0) {
            helper.setVisible(R.id.new_msg_num, true);
        }
        // The timestamp is in seconds and is converted to milliseconds for formatting.
        helper.setText(R.id.time, TimeUtils.formatTime(message.timestamp() * 1000));
        switch (myMessage.getContentType()) {
            case 0://文字消息
            case 5://提示聊天
                helper.setText(R.id.content, (String) myMessage.getContent());
                break;
            // Image and voice previews are fixed placeholder labels rather than content.
            case 2://图片信息
                helper.setText(R.id.content, "[图片]");
                break;
            case 3://语音信息
                helper.setText(R.id.content, "[语音]");
                break;
            case 4://系统信息
                // System text goes through LinkTextUtils.buildLinkText instead of being set as
                // plain text.
                helper.setText(R.id.content, LinkTextUtils.buildLinkText(context, (String) myMessage.getContent()));
                break;
            case 6://特殊文字 含一个标题和内容
                // Type 6 content is an object with tips and content; only its content part is
                // previewed.
                TextTipChat textTipChat = JsonUtils.convert(myMessage.getContent(), TextTipChat.class);
                helper.setText(R.id.content, textTipChat.getContent());
                break;
            default:
                helper.setText(R.id.content, "请升级新版本查看");
                break;
        }
    }

    public final void bindUserHead(BaseViewHolder helper, String face, String nick) {
        // Loads the avatar with rounded corners (radius 10 via RoundCornerTransform) and leaves
        // the memory cache enabled.
        Glide.with(context).load(face).skipMemoryCache(false).apply(RequestOptions.bitmapTransform(new RoundCornerTransform(context, 10))).into((ImageView) helper.getView(R.id.head_photo));
        helper.setText(R.id.nick, nick);
    }
}
