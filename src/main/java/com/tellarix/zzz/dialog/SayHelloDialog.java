/*
 * A frame view that inflates the say_hello layout into itself and binds its dismiss and send text
 * views; no click handling is set here, so the caller attaches it.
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

public class SayHelloDialog extends FrameLayout {

    @BindView(R.id.dismissTv)
    public TextView dismissTv;
    @BindView(R.id.sendTv)
    public TextView sendTv;

    public SayHelloDialog(@NonNull Context context) {
        super(context);

        // The layout is inflated straight into this frame, so root is this view.
        View root = LayoutInflater.from(context).inflate(R.layout.say_hello, this);

        // After this, dismissTv and sendTv are non-null for the life of the view.
        ButterKnife.bind(this, root);


    }
}
