/*
 * Shows another user's profile and lets the viewer follow or unfollow that user, or open a chat.
 * onCreate binds views, creates both presenters, injects userVo from the route extra, and requests
 * details for the pair of current user and viewed user. bindUserDetail sets the follow state and
 * profile fields from each response. A successful follow triggers a reload, so isFollowed and the
 * follow icon follow the server's answer.
 */
package com.tellarix.zzz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import com.app.core.mvp.follow.FollowPresenter;
import com.app.core.mvp.follow.FollowView;
import app.user.info.UserInfoPresenter;
import app.user.info.UserInfoView;
import com.miriria.base_self_innovate.util.AppConfigHolder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.vo.UserDetailResponse;
import com.miriria.base_self_innovate.model.vo.UserVo;
import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

@Route(path = "/app/other_info")
public class OthersInfoActivity extends BaseActivity implements UserInfoView, FollowView {


    @BindView(R.id.others_icon)
    public CircleImageView othersIcon;
    @BindView(R.id.others_name)
    public TextView othersName;
    @BindView(R.id.others_age)
    public TextView othersAge;
    @BindView(R.id.others_constellation)
    public TextView othersConstellation;
    @BindView(R.id.others_sign)
    public TextView othersSign;
    @BindView(R.id.others_black)
    public ImageView othersBlack;
    @BindView(R.id.others_focus)
    public TextView othersFocus;

    /**
     * The name is the intent extra key read by the generated injector.
     */
    @Autowired(name = "UserVoEntity")
    public UserVo userVo;

    /**
     * Set from likeState on every detail response. The follow click reads it to choose between
     * following and unfollowing.
     */
    public boolean isFollowed;

    public UserInfoPresenter infoPresenter;
    public FollowPresenter followPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_info);
        ButterKnife.bind(this);
        infoPresenter = new UserInfoPresenter(this);
        followPresenter = new FollowPresenter(this);
        // userVo is read on the next line, so this injection step has to come first.
        routeInjector.inject(this);
        // The first id is the logged-in user's and the second is the viewed user's. The response
        // arrives in showUserInfo.
        infoPresenter.loadUserInfo(AppConfigHolder.getUserData().getUserVo().getUserId(), userVo.getUserId());
    }

    @OnClick({R.id.others_black, R.id.others_focus, R.id.others_chat})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.others_black:
                finish();
                break;
            // Passes the id, nick and IM id of userVo to the chat screen. After a detail load,
            // userVo may already be the server's copy.
            case R.id.others_chat:
                ARouter.getInstance().build("/chat/chat")
                        .withLong("toUserId", userVo.getUserId())
                        .withString("toUserName", userVo.getNick())
                        .withString("toUserImId", userVo.getImId())
                        .navigation();
                break;
            case R.id.others_focus:
                // Sends 0 when isFollowed is true and 1 otherwise. For example, a followed user
                // tapped once sends 0.
                followPresenter.follow(userVo.getUserId(), isFollowed ? 0 : 1, 0, 0);
                break;
        }
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void showUserInfo(UserDetailResponse response) {
        bindUserDetail(response);
    }

    public final void bindUserDetail(UserDetailResponse detailResponse) {
        // Only likeState 1 counts as followed. Any other value clears isFollowed and shows the
        // unfollowed icon.
        if (detailResponse.getLikeState() == 1) {
            isFollowed = true;
            othersFocus.setBackgroundResource(R.mipmap.like_s);
        } else {
            isFollowed = false;
            othersFocus.setBackgroundResource(R.mipmap.like_n);
        }
        // The avatar and profile text come from the response's user, else from the userVo passed in.
        if (detailResponse.getUserVo() != null) {
            userVo = detailResponse.getUserVo();
        }
        Glide.with(this)
                .load(userVo.getFace())
                .into(othersIcon);
        othersName.setText(userVo.getNick());
        // The age is joined with a string resource suffix. An age of 25 becomes "25" followed by
        // that suffix.
        othersAge.setText(userVo.getAge() + getString(R.string.sui));
        othersConstellation.setText(userVo.getConstellation());
        othersSign.setText(userVo.getSign());
    }

    @Override
    public void showUserInfoError(String error) {

    }

    @Override
    public void onFollowSuccess(NetWordResult netWordResult) {
        // Reloads the details instead of flipping isFollowed locally, so the icon shows the state
        // the server returns.
        infoPresenter.loadUserInfo(AppConfigHolder.getUserData().getUserVo().getUserId(), userVo.getUserId());
    }

    @Override
    public void onFollowFailed(String error) {

    }
}
