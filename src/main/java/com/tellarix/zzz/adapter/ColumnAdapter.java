/*
 * Binds each post to a row of item_column_rlv. Each row shows the author's avatar and nick, the
 * post's creation time as hour and minute, its text, and at most one picture. BaseQuickAdapter
 * calls convert once per row with that row's holder and item. Rows are recycled, so convert sets
 * or resets every view a row can show on each call.
 */
package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.CircleListRespone;
import com.miriria.base_self_innovate.model.vo.CircleResourceVo;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.mogu.li.R;

import java.text.SimpleDateFormat;

public class ColumnAdapter extends BaseQuickAdapter<CircleListRespone, BaseViewHolder> implements LoadMoreModule {

    public ColumnAdapter() {
        super(R.layout.item_column_rlv);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CircleListRespone item) {
        // Each item must have a non-null user and circle record, because both are read directly.
        UserVo userVo = item.getUserVo();
        Glide.with(BaseApplication.getContext()).load(userVo.getFace()).into((ImageView) helper.getView(R.id.dynamic_icon));
        helper.setText(R.id.dynamic_user_name, userVo.getNick());
        // The creation time is read as epoch milliseconds and formatted in the device's default
        // time zone with only hour and minute. For example, 3600000 shows as 01:00 when that zone
        // is UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        helper.setText(R.id.dynamic_time, simpleDateFormat.format(Long.valueOf(item.getCircleVo().getCreateTime())));
        helper.setText(R.id.dynamic_content, item.getCircleVo().getContent());
        // Only the first resource is shown; a post without resources hides the image view, so a
        // recycled row's picture does not stay on a text-only post.
        if (item.getCircleResourceVos() != null && item.getCircleResourceVos().size() != 0) {
            helper.setVisible(R.id.dynamic_image, true);
            CircleResourceVo resourceBean = item.getCircleResourceVos().get(0);
            Glide.with(BaseApplication.getContext()).load(resourceBean.getUrl()).centerCrop().into((ImageView) helper.getView(R.id.dynamic_image));
        } else {
            // Clearing cancels any load still running for this recycled view, so a late result
            // cannot put an earlier row's picture back after the view is hidden.
            Glide.with(BaseApplication.getContext()).clear((ImageView) helper.getView(R.id.dynamic_image));
            helper.setGone(R.id.dynamic_image, true);
        }
    }

}
