/*
 * Asks the user to confirm and calls the listener only on confirm. The window is full width,
 * fitted to its content, centered and transparent behind the layout. Back and outside taps do not
 * close it; only the close, cancel and confirm views do. Title and text come from the app config
 * when the dialog is created.
 */
package com.tellarix.zzz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.miriria.base_self_innovate.util.AppConfigHolder;
import com.mogu.li.R;

/**
 * 注销
 */
public class CancellationDlg extends Dialog {
    /**
     * The listener must be non-null, because confirm calls it without a check.
     */
    public ConfirmListener listener;

    public CancellationDlg(@NonNull Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_cancellation);
        // With cancel disabled, the only ways out are the three buttons below.
        setCancelable(false);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancellationDlg.this.dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancellationDlg.this.dismiss();
            }
        });

        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another screen or dialog.
                CancellationDlg.this.dismiss();
                listener.onConfirm();
            }
        });

       TextView title = findViewById(R.id.tv_title);
       TextView desc = findViewById(R.id.tv_content);
       // AppConfigHolder must already hold the article record before the dialog is first shown.
       title.setText(AppConfigHolder.getArticleVo().getLogoutTitle());
       desc.setText(AppConfigHolder.getArticleVo().getLogoutDesc());
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
