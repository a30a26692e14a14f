package com.tellarix.zzz.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.d.a.b_2;
import c.d.a.i_2;
import c.e.a.a.a.j.d_2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miriria.base_self_innovate.base_.BaseApplication;
import com.miriria.base_self_innovate.model.CircleListRespone;
import com.miriria.base_self_innovate.model.vo.CircleResourceVo;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.mogu.li.R;

import java.text.SimpleDateFormat;

/**
 * Binds a CircleListRespone to the item_column_rlv layout, one row per circle post.
 */
public class ColumnAdapter extends BaseQuickAdapter<CircleListRespone, BaseViewHolder> implements d_2 {

    public ColumnAdapter() {
        super(R.layout.item_column_rlv);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CircleListRespone item) {
        UserVo userVo = item.getUserVo();
        b_2.d(BaseApplication.getContext()).a(userVo.getFace()).a((ImageView) helper.getView(R.id.dynamic_icon));
        helper.setText(R.id.dynamic_user_name, userVo.getNick());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        // The create time is taken as epoch milliseconds and only hour and minute are shown, so
        // posts from different days look alike.
        helper.setText(R.id.dynamic_time, simpleDateFormat.format(Long.valueOf(item.getCircleVo().getCreateTime())));
        helper.setText(R.id.dynamic_content, item.getCircleVo().getContent());
        // Only the first resource is shown; with an empty list the image view keeps whatever
        // visibility the layout or a recycled row left.
        if (item.getCircleResourceVos().size() != 0) {
            helper.setVisible(R.id.dynamic_image, true);
            CircleResourceVo resourceBean = item.getCircleResourceVos().get(0);
            // Loads the first resource URL into dynamic_image.
            i_2 builder = (i_2) b_2.d(BaseApplication.getContext()).a(resourceBean.getUrl()).b();
            builder.a((ImageView) helper.getView(R.id.dynamic_image));
        }
    }

}
