/*
 * Shows system messages in a BaseDelegateMultiAdapter list. SysMsgProvider reads each message's
 * custom element as SysMsg JSON and maps content type 4 to view type 4 and everything else to
 * 112233. Both types use the same layout. convert fills type 4 rows with clickable link text, and
 * other rows with an upgrade prompt plus a time shown only on the first row or after a gap longer
 * than timeGap.
 */
package com.yy.chat.adapter;

import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LinkTextUtils;
import com.miriria.base_self_innovate.util.TimeUtils;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.model.vo.SysMsg;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.yy.chat.R;
import com.miriria.base_self_innovate.model.MyMessage;

import java.util.List;

public class SysMsgAdapter extends BaseDelegateMultiAdapter<TIMMessage, BaseViewHolder> {
    /**
     * Milliseconds (five minutes); timestamps are in seconds and are multiplied by 1000 before
     * comparison.
     */
    public long timeGap = 300000L;

    public SysMsgAdapter() {
        super();
        setMultiTypeDelegate(new SysMsgAdapter.SysMsgProvider());
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TIMMessage item) {
        boolean showTime;
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            default:
                // Row 0 always shows its time, and the || below short-circuits there, so position
                // - 1 is never read for the first row.
                showTime = baseViewHolder.getAdapterPosition() == 0;
                // Shows the time when this message comes more than timeGap after the previous one.
                showTime = showTime || (item.timestamp() - getData().get(baseViewHolder.getAdapterPosition() - 1).timestamp()) * 1000 > timeGap;
                baseViewHolder.setGone(R.id.sys_msg_time, !showTime);
                baseViewHolder.setText(R.id.sys_msg_text, "请升级新版本查看");
                baseViewHolder.setText(R.id.sys_msg_time, TimeUtils.formatTime(item.timestamp() * 1000));
                break;
            case 4:
                // Type 4 parses the element again, this time as MyMessage, to get the text
                // content, which must be a String.
                TIMCustomElem customElem = (TIMCustomElem) item.getElement(0);
                TextView content = baseViewHolder.getView(R.id.sys_msg_text);
                MyMessage myMessage = JsonUtils.fromJson(new String(customElem.getData()), MyMessage.class);
                content.setText(LinkTextUtils.buildLinkText(getContext(), (String) myMessage.getContent()));
                // LinkMovementMethod makes the spans in the built link text respond to taps.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                baseViewHolder.setText(R.id.sys_msg_time, TimeUtils.formatTime(item.timestamp() * 1000));
                break;
        }
    }

    public class SysMsgProvider extends BaseMultiTypeDelegate<TIMMessage> {
        public SysMsgProvider() {
            addItemType(4, R.layout.rcv_sys_msg_text);
            // 112233 is the catch-all view type for unsupported content and reuses the same
            // layout.
            addItemType(112233, R.layout.rcv_sys_msg_text);
        }

        @Override
        public int getItemType(List<? extends TIMMessage> data, int position) {
            TIMCustomElem customElem = (TIMCustomElem) data.get(position).getElement(0);
            SysMsg sysMsg = JsonUtils.fromJson(new String(customElem.getData()), SysMsg.class);
            switch (sysMsg.getContentType()) {
                case 4:
                    return 4;
                default:
                    return 112233;
            }
        }
    }
}
