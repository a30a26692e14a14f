/*
 * Renders a chat transcript as a RecyclerView list of messages whose first element is a custom
 * element carrying a JSON MyMessage. getItemViewType decodes that JSON and turns its content type
 * and the message's isSelf flag into one of nine view types, and onCreateViewHolder inflates the
 * matching row layout. onBindViewHolder decodes the JSON again and hands the right holder views to
 * bindTextItem, bindImageItem, bindVoiceItem or bindTextTipItem. Every bind helper calls bindTime,
 * and a timestamp is shown only when the gap to the previous message exceeds timeGap. The message
 * list is held by reference and shared with the caller through getMessages and addMessage.
 */
package com.yy.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.ScreenUtils;
import com.miriria.base_self_innovate.util.RoundCornerTransform;
import com.miriria.base_self_innovate.util.TimeUtils;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.yy.chat.R;
import com.miriria.base_self_innovate.model.MyMessage;
import com.yy.chat.model.chat.ImageChat;
import com.yy.chat.model.chat.TextTipChat;
import com.yy.chat.model.chat.VoiceChat;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

    /**
     * Threshold in milliseconds (300000 ms, five minutes) for the gap between neighbouring
     * messages; message timestamps are in seconds, so onBindViewHolder multiplies the gap by 1000
     * before comparing.
     */
    public long timeGap = 300000L;
    public Context context;
    /**
     * Held by reference, not copied: positions in this list are adapter positions, so anything
     * that changes it from outside must also fire the matching notify call.
     */
    public List<TIMMessage> messages;

    /**
     * Set through setOnChildVoiceViewClickListener and called directly from each voice bubble's
     * click handler, so it has to be set before any voice bubble is tapped.
     */
    public OnChildVoiceViewClickListener voiceClickListener;

    public ChatAdapter(Context context, List<TIMMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Stays -1 for content types not handled below, for example 1 or 4, which
        // onCreateViewHolder maps to the fallback layout.
        int itemType = -1;
        // The cast requires element 0 to be a custom element; its bytes are decoded with the
        // platform default charset and parsed as JSON.
        TIMCustomElem customElem = (TIMCustomElem) messages.get(position).getElement(0);
        String data = new String(customElem.getData());
        MyMessage myMessage = JsonUtils.fromJson(data, MyMessage.class);
        // Self and received variants get separate types so each uses its own layout: text 0/3,
        // image 1/4, voice 2/5, text with tip 7/8; tip messages of content type 5 map to 6 whoever
        // sent them.
        switch (myMessage.getContentType()) {
            case 0://文字
                itemType = messages.get(position).isSelf() ? 0 : 3;
                break;
            case 2://图片
                itemType = messages.get(position).isSelf() ? 1 : 4;
                break;
            case 3://语音
                itemType = messages.get(position).isSelf() ? 2 : 5;
                break;
            case 5://提示聊天
                itemType = 6;
                break;
            case 6://文字加tip
                itemType = messages.get(position).isSelf() ? 7 : 8;
                break;
        }
        return itemType;
    }

    /**
     * @param textView 文字控件
     * @param timeView 时间控件
     * @param headView 头像控件
     * @param showTime 是否显示时间
     * @param header   头像地址
     * @param content  文字内容
     * @param time     消息时间戳（秒）
     */
    public final void bindTextItem(TextView textView, TextView timeView, ImageView headView, boolean showTime, String header, String content, long time) {
        textView.setText(content);
        bindTime(timeView, showTime, time);
        // Glide loads the avatar URL into headView cropped to a circle, with the load tied to the
        // adapter's context.
        Glide.with(context).load(header).circleCrop().into(headView);
    }

    public final void bindImageItem(ImageView imageView, TextView timeView, ImageView headView, boolean showTime, String face, Object content, long time) {
        // The content field is an untyped object from the JSON, so it is converted into ImageChat
        // to read the URL and the stored width and height.
        ImageChat imageChat = JsonUtils.convert(content, ImageChat.class);
        Glide.with(context).load(face).circleCrop().into(headView);
        bindTime(timeView, showTime, time);
        // The image view must sit in a RelativeLayout; its existing params object is changed in
        // place rather than set again.
        resizeImage(imageChat, (RelativeLayout.LayoutParams) imageView.getLayoutParams());
        Glide.with(context).load(imageChat.getImgUrl()).apply(RequestOptions.bitmapTransform(new RoundCornerTransform(context, 10))).into(imageView);
    }

    /**
     * @param mContentView 语音气泡
     * @param mContentIcon 语音动画图标
     * @param mTime        时间控件
     * @param time         消息时间戳（秒）
     * @param showTime     是否显示时间
     * @param content      语音内容
     */
    public final void bindVoiceItem(View mContentView, ImageView mContentIcon, TextView mDuration, TextView mTime, ImageView mHead, boolean showTime, String header, Object content, long time, final int position, boolean isSelf) {
        final VoiceChat voiceChat = JsonUtils.convert(content, VoiceChat.class);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentView.getLayoutParams();
        // The bubble width grows with the duration in seconds; see calculateVoiceWidth for the
        // range.
        layoutParams.width = (int) calculateVoiceWidth((int) voiceChat.getDuration());
        mContentView.setLayoutParams(layoutParams);
        // Self and received bubbles use different animation drawables, set as the background of
        // the icon that the click listener receives as iconView.
        mContentIcon.setBackgroundResource(isSelf ? R.drawable.anim_chat_my_voice : R.drawable.anim_chat_to_voice);
        Glide.with(context).load(header).circleCrop().into(mHead);
        bindTime(mTime, showTime, time);
        // The duration is formatted into the time_duration_minute string resource.
        mDuration.setText(context.getResources().getString(R.string.time_duration_minute, voiceChat.getDuration()));
        // The position is captured at bind time and passed to the listener along with the voice
        // URL, the tapped bubble and the animation icon.
        mContentView.setOnClickListener(v -> {
            voiceClickListener.onVoiceClick(voiceChat.getUrl(), v, mContentIcon, position);
        });
    }

    public final void bindTextTipItem(TextView textView, TextView tipView, TextView timeView,
                                 ImageView headView, boolean showTime, String face, Object content, long time) {
        TextTipChat textTipChat = JsonUtils.convert(content, TextTipChat.class);
        Glide.with(context).load(face).circleCrop().into(headView);
        textView.setText(textTipChat.getContent());
        tipView.setText(textTipChat.getTips());
        bindTime(timeView, showTime, time);
    }

    /**
     * 重置图片大小
     *
     * @param params
     */
    public final void resizeImage(ImageChat imageChat, RelativeLayout.LayoutParams params) {
        // A zero width or height gives no usable aspect ratio, so the else branch falls back to a
        // 150dp square.
        if (imageChat.getWidth() != 0 && imageChat.getHeight() != 0) {
            // The longer side is pinned to 150dp and the other is scaled to keep the ratio; e.g. a
            // 300x600 image with 150dp at 450px gets height 450 and width 300*450/600 = 225.
            if (imageChat.getWidth() >= imageChat.getHeight()) {
                params.width = ScreenUtils.dp2px(context, 150.0F);
                params.height = (int) (imageChat.getHeight() * ScreenUtils.dp2px(context, 150.0F) / ((float) imageChat.getWidth()));
            } else {
                params.height = ScreenUtils.dp2px(context, 150.0F);
                params.width = (int) (imageChat.getWidth() * ScreenUtils.dp2px(context, 150.0F) / ((float) imageChat.getHeight()));
            }
        } else {
            params.width = ScreenUtils.dp2px(context, 150.0F);
            params.height = ScreenUtils.dp2px(context, 150.0F);
        }
    }

    /**
     * @param textView TextView
     * @param showTime 决定是否显示 textView
     * @param time     时间
     */
    public final void bindTime(TextView textView, boolean showTime, long time) {
        // Visibility is set in both directions because a recycled row may arrive with the time
        // shown or hidden from an earlier message.
        textView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // The timestamp is in seconds and is converted to milliseconds before formatting; a hidden
        // time view gets empty text.
        textView.setText(showTime ? TimeUtils.formatTime(time * 1000) : "");
    }

    @Override
    @NonNull
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = -1;
        // Maps the view types from getItemViewType to layouts: my_ layouts for own messages, to_
        // layouts for received ones.
        switch (viewType) {
            case 0:
                layoutId = R.layout.rcv_chat_my_text;
                break;
            case 1:
                layoutId = R.layout.rcv_chat_my_img;
                break;
            case 2:
                layoutId = R.layout.rcv_chat_my_voice;
                break;
            case 3:
                layoutId = R.layout.rcv_chat_to_text;
                break;
            case 4:
                layoutId = R.layout.rcv_chat_to_img;
                break;
            case 5:
                layoutId = R.layout.rcv_chat_to_voice;
                break;
            case 6://系统消息
                layoutId = R.layout.rcv_chat_text_tip;
                break;
            case 7://文字Tip
                layoutId = R.layout.rcv_chat_my_text_tip;
                break;
            case 8:
                layoutId = R.layout.rcv_chat_to_text_tip;
                break;
            // Type -1 and any other unmapped value fall back to the no-type layout, which the
            // default branch of onBindViewHolder fills.
            default:
                layoutId = R.layout.rcv_chat_no_type;
                break;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ChatViewHolder(view);
    }

    public void addMessage(TIMMessage timMessage) {
        messages.add(timMessage);
        // Only the new last row is announced, so this is for appending; the list given to the
        // constructor must be mutable.
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public List<TIMMessage> getMessages() {
        return messages;
    }

    public final float calculateVoiceWidth(int duration) {
        // The largest width is 58% of the screen width less the 63dp minimum, so a 60-second clip
        // spans 58% of the screen.
        float maxVoiceWidth = (ScreenUtils.getScreenWidth(context) * 0.58f) - ScreenUtils.dp2px(context, 63.0F);
        // The width is the 63dp minimum plus a share of the range proportional to duration/60,
        // never below 63dp; e.g. 1080px screen, 63dp = 189px: range 626.4-189 = 437.4, so 30 s
        // gives 0.5*437.4+189 = 407.7, which the caller casts to 407. Durations over 60 s go past
        // the 58% mark.
        return Math.max((duration / 60f) * maxVoiceWidth + ScreenUtils.dp2px(context, 63.0F), ScreenUtils.dp2px(context, 63.0F));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        String content = "";
        // The time is shown by default; only a row after the first that is close enough to its
        // predecessor hides it.
        boolean showTime = true;
        TIMCustomElem customElem = (TIMCustomElem) messages.get(position).getElement(0);
        MyMessage myMessage = JsonUtils.fromJson(new String(customElem.getData()), MyMessage.class);
        // Timestamps are in seconds; for row 0 the gap stays the raw timestamp, but the position
        // check below ignores it.
        long gap = messages.get(position).timestamp();
        if (position != 0) {
            gap = gap - messages.get(position - 1).timestamp();//前后消息相隔的时间
        }
        // E.g. previous message at 1000 s and current at 1200 s: 200*1000 = 200000 ≤ 300000 hides
        // the time; at 1400 s the gap is 400000 and the time shows.
        if (position != 0 && gap * 1000 <= timeGap) {
            showTime = false;
        }
        // The holder's view type is the one getItemViewType returned, so the fields used in each
        // branch are the ones present in the layout inflated for it.
        switch (holder.getItemViewType()) {
            case 0://我发的文字
                // For text rows the JSON content must be a string, since it is cast to String.
                bindTextItem(holder.myText, holder.myTextTime, holder.myTextHead, showTime, myMessage.getChatUser().getFace(), (String) myMessage.getContent(), messages.get(position).timestamp());
                break;
            case 1://我发的图片
                bindImageItem(holder.myImage, holder.myImageTime, holder.myImageHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp());
                break;
            case 2://我发的语音
                bindVoiceItem(holder.myVoiceLayout, holder.myVoiceAnimIcon, holder.myVoiceDuration, holder.myVoiceTime, holder.myVoiceHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp(), position, true);
                break;
            case 3://别人发的文字
                bindTextItem(holder.toText, holder.toTextTime, holder.toTextHead, showTime, myMessage.getChatUser().getFace(), (String) myMessage.getContent(), messages.get(position).timestamp());
                holder.toTextHead.setOnClickListener(v -> {
                });
                break;
            case 4://别人发的图片
                bindImageItem(holder.toImage, holder.toImageTime, holder.toImageHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp());
                holder.toImageHead.setOnClickListener(v -> {
                });
                break;
            case 5://别人发的语音
                bindVoiceItem(holder.toVoiceLayout, holder.toVoiceAnimIcon, holder.toVoiceDuration, holder.toVoiceTime, holder.toVoiceHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp(), position, false);
                holder.toVoiceHead.setOnClickListener(v -> {
                });
                break;
            // System tip rows carry only text, with no avatar or time, and their content must be a
            // String.
            case 6://系统消息 文字加tip
                content = (String) myMessage.getContent();
                holder.textTip.setText(content);
                break;
            case 7://我发的文字tip
                bindTextTipItem(holder.myTextTipText, holder.myTextTipTip, holder.myTextTipTime, holder.myTextTipHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp());
                break;
            case 8://别人发的文字加tip
                bindTextTipItem(holder.toTextTipText, holder.toTextTipTip, holder.toTextTipTime, holder.toTextTipHead, showTime, myMessage.getChatUser().getFace(), myMessage.getContent(), messages.get(position).timestamp());
                holder.toTextTipHead.setOnClickListener(v -> {
                });
                break;
            // Covers -1 from getItemViewType: it shows the sender avatar, the time and an upgrade
            // prompt instead of the content.
            default://无法识别的消息
                Glide.with(context).load(myMessage.getChatUser().getFace()).circleCrop().into(holder.toNoTypeHead);
                bindTime(holder.toNoTypeTime, showTime, messages.get(position).timestamp());
                holder.toNoTypeText.setText("请升级新版本查看");
                break;
        }
    }

    public void setOnChildToHeadViewClickListener(OnChildToHeadViewClickListener listener) {

    }

    /**
     * Stores the listener that every voice bubble's click handler calls.
     */
    public void setOnChildVoiceViewClickListener(OnChildVoiceViewClickListener listener) {
        this.voiceClickListener = listener;
    }

    /**
     * One holder class serves every layout: it looks up all known ids, and findViewById returns
     * null for ids missing from the inflated layout, so only the fields of the row's own layout
     * are non-null.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder {
        //依次为头像，时间，文字，图片，语音动画，语音时长，语音布局
        public ImageView myTextHead, myImageHead, myVoiceHead, myTextTipHead;
        public TextView myTextTime, myImageTime, myVoiceTime, myTextTipTime;
        public TextView myText, myTextTipText, myTextTipTip;
        public ImageView myImage;
        public ImageView myVoiceAnimIcon;
        public TextView myVoiceDuration;
        public RelativeLayout myVoiceLayout;

        /**
         * 对方消息
         */
        public ImageView toTextHead, toImageHead, toVoiceHead, toTextTipHead;
        public TextView toTextTime, toImageTime, toVoiceTime, toTextTipTime;
        public TextView toText, toTextTipText, toTextTipTip;
        public ImageView toImage;
        public ImageView toVoiceAnimIcon;
        public TextView toVoiceDuration;
        public LinearLayout toVoiceLayout;
        /**
         * 系统消息类型
         */
        public TextView textTip;
        /**
         * 无法显示消息的类型
         */
        public ImageView toNoTypeHead;
        public TextView toNoTypeTime;
        public TextView toNoTypeText;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            myTextHead = itemView.findViewById(R.id.chat_my_text_head);
            myImageHead = itemView.findViewById(R.id.chat_my_image_head);
            myVoiceHead = itemView.findViewById(R.id.chat_my_voice_head);
            myTextTipHead = itemView.findViewById(R.id.chat_my_text_tip_head);
            myTextTime = itemView.findViewById(R.id.chat_my_text_time);
            myImageTime = itemView.findViewById(R.id.chat_my_image_time);
            myVoiceTime = itemView.findViewById(R.id.chat_my_voice_time);
            myTextTipTime = itemView.findViewById(R.id.chat_my_text_tip_time);
            myText = itemView.findViewById(R.id.chat_my_text);
            myTextTipText = itemView.findViewById(R.id.chat_my_text_tip_text);
            myTextTipTip = itemView.findViewById(R.id.chat_my_text_tip_tip);
            myImage = itemView.findViewById(R.id.chat_my_img);
            myVoiceAnimIcon = itemView.findViewById(R.id.chat_my_voice_anim_icon);
            myVoiceDuration = itemView.findViewById(R.id.chat_my_voice_duration);
            myVoiceLayout = itemView.findViewById(R.id.chat_my_voice_ll);

            /**
             * 对方消息
             */
            toTextHead = itemView.findViewById(R.id.chat_to_text_head);
            toImageHead = itemView.findViewById(R.id.chat_to_img_head);
            toVoiceHead = itemView.findViewById(R.id.chat_to_voice_head);
            toTextTipHead = itemView.findViewById(R.id.chat_to_text_tip_head);
            toTextTime = itemView.findViewById(R.id.chat_to_text_time);
            toImageTime = itemView.findViewById(R.id.chat_to_img_time);
            toVoiceTime = itemView.findViewById(R.id.chat_to_voice_time);
            toTextTipTime = itemView.findViewById(R.id.chat_to_text_tip_time);
            toText = itemView.findViewById(R.id.chat_to_text);
            toTextTipText = itemView.findViewById(R.id.chat_to_text_tip_text);
            toTextTipTip = itemView.findViewById(R.id.chat_to_text_tip_tip);
            toImage = itemView.findViewById(R.id.chat_to_img);
            toVoiceAnimIcon = itemView.findViewById(R.id.chat_to_voice_anim_icon);
            toVoiceDuration = itemView.findViewById(R.id.chat_to_voice_duration);
            toVoiceLayout = itemView.findViewById(R.id.chat_to_voice_ll);
            /**
             * 系统消息类型
             */
            textTip = itemView.findViewById(R.id.chat_text_tip);
            /**
             * 无法显示消息的类型
             */
            toNoTypeHead = itemView.findViewById(R.id.chat_to_no_type_head);
            toNoTypeTime = itemView.findViewById(R.id.chat_to_no_type_time);
            toNoTypeText = itemView.findViewById(R.id.chat_to_no_type_text);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnChildToHeadViewClickListener {

    }

    /**
     * Receives the voice URL, the tapped bubble, the animation icon view and the adapter position.
     */
    public interface OnChildVoiceViewClickListener {
        void onVoiceClick(String url, View v, ImageView iconView, int position);
    }
}
