/*
 * A frame view that inflates dialog_text into itself and binds a title, a content text and an
 * agree view.
 */
package com.tellarix.zzz.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mogu.li.R;

/**
 * 展示基本的 标题跟文字
 */
public class TextDialog extends FrameLayout {
    @BindView(R.id.titleTv)
    public TextView titleTv;
    @BindView(R.id.agreeTv)
    public TextView agreeTv;
    @BindView(R.id.contentTv)
    public TextView contentTv;

    /**
     * The views are bound in the constructor, so the setters work on any constructed instance.
     */
    public void setContentStr(String msg) {
        contentTv.setText(msg);
    }

    public TextDialog(@NonNull Context context) {
        super(context);

        // agreeTv gets no click handling here; the caller sets it.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_text, this);
        ButterKnife.bind(this, root);

    }

    public void setTitle(String msg) {
        titleTv.setText(msg);
    }
}
