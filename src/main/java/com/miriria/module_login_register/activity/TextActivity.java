/*
 * Screen that shows one of two stored HTML texts in a WebView. onCreate styles the status bar,
 * inflates the layout, binds views, injects route parameters and then calls init. init picks the
 * title and HTML by pageType, and the back button finishes the activity.
 */
package com.miriria.module_login_register.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.miriria.base_self_innovate.util.WebSettingsUtil;
import com.miriria.base_self_innovate.base_.BaseActivity;
import com.miriria.base_self_innovate.model.vo.ArticleVo;
import com.miriria.module_login_register.R;
import com.miriria.module_login_register.R2;

@Route(path = "/login_register/article")
public class TextActivity extends BaseActivity {

    @BindView(R2.id.title)
    public TextView title;
    @BindView(R2.id.webView)
    public WebView webView;

    @Autowired
    public int pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status-bar styling runs before super.onCreate. Black status-bar text is requested only
        // from API 23 (M) upward.
        setTransparent();
        //沉浸状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarTextBlack();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trems);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // init runs last because it writes to title and webView, which ButterKnife.bind fills in
        // just before.
        init();
    }

    @OnClick(R2.id.back)
    public void onViewClicked() {
        finish();
    }


    public final void init() {
        // The "type" extra is read again with default 0, so this replaces whatever the injector
        // stored. 0 selects the user-agreement text and title; any other value selects the privacy
        // text.
        pageType = getIntent().getIntExtra("type", 0);

        title.setText(pageType == 0 ? "用户协议" : "隐私政策");
        WebSettingsUtil.setup(webView.getSettings());
        ArticleVo articleVo = AppConfigHolder.getArticleVo();
        String html = pageType == 0 ? articleVo.getUserProtocol() : articleVo.getSecrecyProtocol();
        webView.loadData(html, "text/html; charset=UTF-8", null);
    }


}
