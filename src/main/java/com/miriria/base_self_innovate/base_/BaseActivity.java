/*
 * Base for the app's activities. On create it caches the ARouter instance, and it offers
 * status-bar helpers and null-checked toasts under three names. It also owns a loading dialog that
 * is created on first use and dismissed when the activity is destroyed.
 */
package com.miriria.base_self_innovate.base_;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.miriria.base_self_innovate.dialog.CustomProgressDlg;

public class BaseActivity extends AppCompatActivity {

    /**
     * Both fields hold the same ARouter singleton, and both stay null when ARouter was not
     * initialised, so callers need a null check before routing.
     */
    public ARouter router;
    public ARouter routeInjector;

    private CustomProgressDlg loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ARouter.getInstance throws InitException if ARouter.init has not run; catching it keeps
        // the activity usable without routing.
        try {
            router = ARouter.getInstance();
            routeInjector = router;
        } catch (InitException e) {
            router = null;
            routeInjector = null;
        }
        // The fields are set before super.onCreate, so code reached during the superclass's
        // creation already sees them.
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets content draw under a transparent status bar. The translucent flag is cleared so
     * setStatusBarColor takes effect, and the layout flags are OR-ed into the existing visibility
     * bits so none are lost.
     */
    public void setTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void setStatusBarTextBlack() {
        // The light-status-bar flag exists from API 23 (M); on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Null messages are dropped silently; showToast and onMessageShow both forward here.
     */
    public void toast(String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * Has the same signature as BaseView's onMessageShow, so an activity that also implements
     * BaseView shows a toast instead of the interface's empty default.
     */
    public void onMessageShow(String msg) {
        toast(msg);
    }

    /**
     * Does nothing while the activity is finishing. The dialog is built once and then reused, and
     * the isShowing check keeps a second call from showing it again.
     */
    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new CustomProgressDlg(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window.
        dismissLoadingDialog();
        super.onDestroy();
    }
}
