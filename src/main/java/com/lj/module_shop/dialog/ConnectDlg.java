/*
 * Shows a title and a text in a centered dialog and hands the text to a listener when copy is
 * tapped. The constructor values are applied in onCreate: the cancel setting, the window layout
 * and the two texts. Close and copy both dismiss the dialog.
 */
package com.lj.module_shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lj.module_shop.R;

/**
 * Contact dialog: shows a title and a text (the contact's WeChat id); copy hands the text to the
 * listener, close dismisses.
 */
public class ConnectDlg extends Dialog {

    public String title;
    public String content;
    /**
     * Whether back and an outside touch close the dialog.
     */
    public boolean cancelable;
    public OnCopyListener listener;

    public ConnectDlg(@NonNull Context context, String title, String content, boolean cancelable, OnCopyListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelable = cancelable;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_connect);
        // With a false flag, back and outside touches do not close the dialog.
        setCancelable(cancelable);
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own background show; the dialog
            // fills the width and wraps its height.
            window.setBackgroundDrawableResource(R.color.trans);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // The dialog is dismissed before the listener is called; with no listener, copy only
            // closes it.
            dismiss();
            if (listener != null) {
                listener.onCopy(content);
            }
        });
    }

    /**
     * Receives the shown text when copy is tapped.
     */
    public interface OnCopyListener {
        void onCopy(String wxName);
    }
}
