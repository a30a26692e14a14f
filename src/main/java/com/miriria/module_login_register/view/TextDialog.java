/*
 * A FrameLayout that inflates dialog_text into itself and lets ButterKnife fill its title, content
 * and agree text views; the two setters only write text into those views.
 */
package com.miriria.module_login_register.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miriria.module_login_register.R;
import com.miriria.module_login_register.R2;

public class TextDialog extends FrameLayout {


    @BindView(R2.id.titleTv)
    public TextView titleTv;
    @BindView(R2.id.contentTv)
    public TextView contentTv;
    @BindView(R2.id.agreeTv)
    public TextView agreeTv;


    public TextDialog(@NonNull Context context) {
        super(context);
        // Passing this as the root attaches the layout to this FrameLayout, so the bind on the
        // next line searches the dialog's own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_text, this);

        ButterKnife.bind(this, rootView);
    }


    public void setContentStr(String content) {
        this.contentTv.setText(content);
    }

    public void setTitle(String titleStr) {
        this.titleTv.setText(titleStr);
    }
}
