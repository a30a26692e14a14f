/*
 * Start-up runs in stages. If no API address is stored, one is looked up and saved first. start
 * then requests the agreement texts and, until the agreed flag is saved, shows PPDialog before
 * asking for the start-up config. Success or failure of the config both end in goOn, which sends a
 * user who is not logged in to the login route and otherwise builds the three tabs once. Agreement
 * texts that arrive later are stored and pushed into the open dialog.
 */
package com.tellarix.zzz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.base_network.ApiConfig;
import com.miriria.base_self_innovate.base_network.NetWordResult;
import com.miriria.base_self_innovate.model.ConfigResponse;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.JsonUtils;
import com.miriria.base_self_innovate.util.LogUtils;
import com.miriria.base_self_innovate.util.PrefsHelper;
import com.miriria.module_login_register.view.PPDialog;
import com.mogu.li.R;
import com.tellarix.zzz.adapter.ViewPagerAdapter;
import com.tellarix.zzz.fragment.ColumnFragment;
import com.tellarix.zzz.fragment.MyFragment;
import com.tellarix.zzz.mvp.loaddata.LoadDataPresenter;
import com.tellarix.zzz.mvp.loaddata.LoadDataView;
import com.tellarix.zzz.mvp.protocol.ProtocolPresenter;
import com.tellarix.zzz.mvp.protocol.ProtocolView;
import com.vd.video.fragment.VideoFourFragment;
import com.vd.video.net.GetUrlUtils;
import com.vd.video.net.UrlValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the agreement on first start, then the start-up config; without a logged-in user
 * it opens the login screen, with one it shows the tabs (video, circle, me).
 */
@Route(path = "/app/main")
public class MainActivity extends BaseActivity implements LoadDataView, ProtocolView {

    /** Set once the user agreed to the agreement and privacy policy. */
    public static final String KEY_PP_AGREED = "PP_AGREED";

    public ViewPager viewPager;
    /**
     * Tab index i matches page i of the pager: video, column, my.
     */
    public TextView[] tabs;
    public List<Fragment> fragments;

    public LoadDataPresenter loadDataPresenter;
    public ProtocolPresenter protocolPresenter;
    public PPDialog ppDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_pager);
        tabs = new TextView[]{findViewById(R.id.main_tab_video), findViewById(R.id.main_tab_column),
                findViewById(R.id.main_tab_my)};

        loadDataPresenter = new LoadDataPresenter(this);
        protocolPresenter = new ProtocolPresenter(this);
        // A stored address skips the lookup.
        if (!TextUtils.isEmpty(UrlValueUtils.getApiUrl())) {
            start();
            return;
        }
        // A fresh install looks up the API address first (listener calls arrive off the main thread).
        GetUrlUtils.checkUrl(getString(R.string.api_lookup_url1), getString(R.string.api_lookup_url2),
                new GetUrlUtils.GetUrlListener() {
                    @Override
                    public void success(String url) {
                        // Views and start must run on the main thread; the address is saved in
                        // both places before start sends any request.
                        runOnUiThread(() -> {
                            UrlValueUtils.setApiUrl(url);
                            ApiConfig.setBaseUrl(url);
                            start();
                        });
                    }

                    @Override
                    public void fail() {
                        // On failure the screen stays without start being called.
                        runOnUiThread(() -> toast(getString(R.string.api_lookup_failed)));
                    }
                });
    }

    /** The agreement on first start, then the start-up config. */
    public void start() {
        // The agreement texts are kept for the dialog and the agreement pages.
        protocolPresenter.getProtocol();

        // Any stored value other than "1", including the "" default, shows the dialog.
        if (!"1".equals(PrefsHelper.getInstance().getString(KEY_PP_AGREED, ""))) {
            // The stored texts may still be null or stale here; getProtocolSucceed replaces them
            // in the open dialog when the request started above answers.
            ppDialog = new PPDialog(this, AppConfigHolder.getArticleVo(), new PPDialog.OnPPListener() {
                @Override
                public void onConfirm() {
                    // The flag is saved only on agree, so refusing brings the dialog back on the
                    // next start.
                    PrefsHelper.getInstance().putString(KEY_PP_AGREED, "1");
                    loadDataPresenter.getLoadData();
                }

                @Override
                public void onRefuse() {
                    finish();
                }
            });
            ppDialog.show();
        } else {
            loadDataPresenter.getLoadData();
        }
    }

    @Override
    public void loadDataSuccess(ConfigResponse configResponse) {
        // A null answer keeps the config already held, and start-up continues either way.
        if (configResponse != null) {
            AppConfigHolder.setConfigResponse(configResponse);
        }
        goOn();
    }

    @Override
    public void loadDataFailed(String message) {
        toast(message);
        // A failed config load still moves on, using whatever config is held.
        goOn();
    }

    /**
     * Nobody logged in: the login screen, and this one closes. Else the tabs.
     */
    public void goOn() {
        // Does nothing once this activity is already finishing.
        if (isFinishing()) {
            return;
        }
        if (!AppConfigHolder.isLogin()) {
            // This screen finishes after the login screen opens, so back from login does not
            // return here.
            ARouter.getInstance().build("/module_login_register/login").navigation(this);
            finish();
            return;
        }
        showTabs();
    }

    public void showTabs() {
        // An adapter already set means the tabs exist, so a second call changes nothing.
        if (viewPager.getAdapter() != null) {
            return;
        }
        fragments = new ArrayList<>();
        fragments.add(new VideoFourFragment());
        fragments.add(new ColumnFragment());
        fragments.add(new MyFragment());
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without animation, and onPageSelected then recolours the tabs.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }
        // The first page is coloured by hand here.
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab uses appColor and all others use text9.
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.appColor : R.color.text9));
        }
    }

    @Override
    public void getProtocolSucceed(NetWordResult netWordResult) {
        // The response data is parsed as JSON into ArticleVo; a null result leaves everything
        // unchanged.
        ArticleVo articleVo = JsonUtils.fromJson(netWordResult.getData(), ArticleVo.class);
        if (articleVo != null) {
            AppConfigHolder.setArticleVo(articleVo);
            // ppDialog is null when the agreement was already accepted, so only the stored texts
            // change.
            if (ppDialog != null) {
                ppDialog.setArticleVo(articleVo);
            }
        }
    }

    @Override
    public void getProtocolFailed(String msg) {
        // The failure is only logged, and the dialog keeps any earlier texts or its layout's own
        // words.
        LogUtils.log("protocol: " + msg);
    }
}
