/*
 * Loading dialog built entirely in code: a dark translucent panel holding a spinner and fixed
 * text, shown over a transparent window. With the one-argument constructor it cannot be dismissed
 * by back or outside taps.
 */
package com.miriria.base_self_innovate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CustomProgressDlg extends Dialog {

    private final boolean cancelable;

    public CustomProgressDlg(Context context) {
        // Theme id 0 uses the context's default dialog theme; the dialog is not cancelable.
        this(context, 0, false);
    }

    public CustomProgressDlg(Context context, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.cancelable = cancelable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 16dp to pixels; at density 3.0 this is 48px.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // Black at alpha 0xCC, about 80% opaque.
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        layout.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        layout.addView(text);
        setContentView(layout);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This runs in onCreate, which happens on first show, so setCancelable calls made before
        // showing are overwritten by the constructor's value.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }
}
