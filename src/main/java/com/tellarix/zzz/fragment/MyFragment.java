/*
 * Fills a profile screen and handles its account actions. On every resume the header is refilled
 * from the first UserEntity row in the local database, and the VIP entry and expiry come from the
 * login response in AppConfigHolder. One click handler routes the menu items to dialogs, screens
 * and routes. Account cancellation runs through a confirm dialog and then CancellationPresenter.
 * Its success callback, onCancellation, deletes the current user's local row and clears stored
 * login state. Logout clears the same state but keeps the row. rootActivity is found in initView
 * and must be set before any click that uses it.
 */
package com.tellarix.zzz.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.base.util.UserIdHolder;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.CacheManager;
import com.miriria.base_self_innovate.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.util.TimeUtils;
import com.tellarix.zzz.base.BaseFragment;
import com.tellarix.zzz.dialog.CancellationDlg;
import com.tellarix.zzz.entity.UserEntity;
import com.tellarix.zzz.greendaodb.UserEntityDao;
import com.tellarix.zzz.mvp.cancellation.CancellationPresenter;
import com.tellarix.zzz.mvp.cancellation.CancellationViews;
import com.tellarix.zzz.utils.DbManager;
import com.miriria.base_self_innovate.model.LoginResponse;
import com.miriria.module_login_register.activity.TextActivity;
import com.lj.module_shop.dialog.ConnectDlg;
import com.tellarix.zzz.greendaodb.DaoSession;
import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 个人详情
 */
public class MyFragment extends BaseFragment implements CancellationViews {


    @BindView(R.id.others_icon)
    public CircleImageView othersIcon;
    @BindView(R.id.others_name)
    public TextView othersName;
    @BindView(R.id.others_constellation)
    public TextView othersConstellation;
    @BindView(R.id.others_age)
    public TextView othersAge;
    @BindView(R.id.others_sex_ll)
    public LinearLayout othersSexLl;


    @BindView(R.id.vip_time)
    public TextView vipTime;
    @BindView(R.id.vip_center)
    public LinearLayout vipCenter;
    @BindView(R.id.my_edit_info)
    public TextView myEditInfo;
    @BindView(R.id.user_info_rl)
    public RelativeLayout userInfoRl;
    @BindView(R.id.my_logout)
    public TextView myLogout;

    @BindView(R.id.my_user_agreement)
    public LinearLayout myUserAgreement;
    @BindView(R.id.my_privacy_policy)
    public LinearLayout myPrivacyPolicy;
    @BindView(R.id.my_feedback)
    public LinearLayout myFeedback;
    @BindView(R.id.my_exit_login)
    public TextView myExitLogin;


    /**
     * The outermost activity in the getParent chain. It hosts the dialogs, supplies the clipboard
     * service and is the one finished on logout or cancellation.
     */
    public Activity rootActivity;
    public CancellationPresenter cancellationPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    public DaoSession daoSession;
    public UserEntity userEntity;

    @Override
    public void initView() {
        super.initView();
        rootActivity = getActivity();
        // Climbs parents until one has no parent. With no parent, rootActivity is simply the
        // fragment's own activity.
        while (rootActivity.getParent() != null) {
            rootActivity = rootActivity.getParent();
        }
        cancellationPresenter = new CancellationPresenter(this);
        daoSession = DbManager.getDbManager().getDaoSession();
        // Takes the first stored user with no filter. If the table is empty, get(0) throws
        // IndexOutOfBoundsException, so a user row must already be stored when the screen opens.
        userEntity = daoSession.getUserEntityDao().queryBuilder().list().get(0);
        othersName.setText(userEntity.getUserName());
        othersConstellation.setText(userEntity.getConstellation());
        // Appending an empty string turns the age value into a String before it is shown.
        othersAge.setText(userEntity.getAge() + "");
        // With no icon, the image view keeps whatever it showed before.
        if (userEntity.getUserIcon() != null) {
            Glide.with(getActivity()).load(userEntity.getUserIcon()).into(othersIcon);
        }
    }

    //账号注销
    @Override
    public void onCancellation() {
        // The first query only checks whether a row for the logged-in user id exists. The second
        // fetches that row so it can be deleted; other users' rows are left in place.
        QueryBuilder<UserEntity> userQuery = DbManager.getDbManager().getDaoSession().getUserEntityDao().queryBuilder();
        userQuery.where(UserEntityDao.Properties.UserId.eq(AppConfigHolder.getLoginResponse().getUserVo().getUserId()));
        if (userQuery.list().size() > 0) {
            QueryBuilder<UserEntity> rowQuery = DbManager.getDbManager().getDaoSession().getUserEntityDao().queryBuilder();
            rowQuery.where(UserEntityDao.Properties.UserId.eq(AppConfigHolder.getLoginResponse().getUserVo().getUserId()));
            UserEntity storedUser = rowQuery.list().get(0);
            DbManager.getDbManager().getDaoSession().getUserEntityDao().delete(storedUser);
        }
        // Clears login state, cache and account, then opens the login screen and closes the tabs
        // behind it.
        AppConfigHolder.setLoginResponse(new LoginResponse());
        CacheManager.getInstance().clear();
        UserIdHolder.clear();
        ARouter.getInstance().build("/module_login_register/login").navigation();
        rootActivity.finish();
        Toast.makeText(getContext(), "\u6ce8\u9500\u6210\u529f", Toast.LENGTH_SHORT).show();
    }

    //展示异常信息
    @Override
    public void onMessageShow(String message) {
        // Shows whatever message the presenter reports, such as a failed cancellation.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling initView on every resume re-reads the stored user, so changes saved in the edit
        // screen appear when this fragment returns. It also recreates rootActivity, the presenter
        // and the DAO session.
        initView();
        // The VIP entry shows only when the login response's switch allows it.
        vipCenter.setVisibility(AppConfigHolder.getLoginResponse().getSwitchVo().isHasVipEntrance()?View.VISIBLE:View.GONE);
        // A vip value of 0 shows fixed text. Any other value shows the VIP end time formatted as
        // yyyy-MM-dd with a fixed suffix.
        vipTime.setText(AppConfigHolder.getLoginResponse().getUserVo().getVip() == 0 ? "\u672a\u5f00\u901a" : TimeUtils.format(AppConfigHolder.getLoginResponse().getUserVo().getVipEndTime(), "yyyy-MM-dd") + "\u5230\u671f");
    }

    @OnClick({R.id.callUs, R.id.vip_center, R.id.my_edit_info, R.id.my_logout, R.id.my_user_agreement, R.id.my_privacy_policy, R.id.my_feedback, R.id.my_exit_login})
    public void onViewClicked(View view) {
        Intent intent ;
        switch (view.getId()) {
            case R.id.callUs:
                // The contact dialog shows the complaint title and content from the stored config.
                // Its copy callback puts the passed text on the clipboard as plain text and then
                // shows a toast.
                new ConnectDlg(rootActivity, AppConfigHolder.getConfigResponse().getConfigVo().getComplaintTitle(), AppConfigHolder.getConfigResponse().getConfigVo().getComplaintContent(), false, new ConnectDlg.OnCopyListener() {
                    @Override
                    public void onCopy(String wxName) {
                        ClipboardManager clipboard = (ClipboardManager) rootActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        //clipBoardService是Context中的一个final String常量
                        clipboard.setPrimaryClip(ClipData.newPlainText("wechat", wxName));
                        ToastUtils.show(getContext(), "\u590d\u5236\u6210\u529f");
                    }
                }).show();
                break;
            case R.id.vip_center:
                ARouter.getInstance().build("/vip/vip").navigation();
                break;
            case R.id.my_edit_info:
                router.build("/app/edit_user_info").navigation(getActivity());
                break;
            case R.id.my_logout:
                // Cancellation is requested only after the dialog is confirmed; the result arrives
                // in onCancellation or onMessageShow.
                CancellationDlg cancellationDlg = new CancellationDlg(rootActivity, new CancellationDlg.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancellationPresenter.cancellation();//注销账号
                    }
                });
                cancellationDlg.show();
                break;
            case R.id.my_user_agreement:
                intent = new Intent(getContext(), TextActivity.class);
                // The type extra tells TextActivity which text to show: 0 for the user agreement
                // item and 1 for the privacy policy item.
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.my_privacy_policy:
                intent = new Intent(getContext(), TextActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.my_feedback:
                router.build("/app/ARC_FEEDBACK").navigation();
                break;
            case R.id.my_exit_login:
                // Logout clears the same login state, cache and user id as onCancellation but
                // keeps the local UserEntity row, so initView still finds a row after the next
                // login.
                AppConfigHolder.setLoginResponse(new LoginResponse());
                CacheManager.getInstance().clear();
                UserIdHolder.clear();
                ARouter.getInstance().build("/module_login_register/login").navigation();
                rootActivity.finish();
                break;
            default:
                break;
        }
    }
}
