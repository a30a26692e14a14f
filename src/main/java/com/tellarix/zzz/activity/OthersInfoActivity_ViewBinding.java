/*
 * Binds OthersInfoActivity's five profile views and its back and follow controls to fields. Clicks
 * on back, follow and chat go to onViewClicked. Display-only views are found and cast in one step.
 * Clickable views are kept in fields so unbind can later detach their listeners. unbind clears the
 * fields and listeners, and throws if called again.
 */
package com.tellarix.zzz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OthersInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value marks the bindings as already cleared.
     */
    public OthersInfoActivity target;

    /**
     * Clickable views are kept so their listeners can be removed in unbind.
     */
    public View blackView;
    public View focusView;
    public View chatView;

    @UiThread
    public OthersInfoActivity_ViewBinding(final OthersInfoActivity target, View source) {
        this.target = target;

        View view;
        // These five views only display data, so they need no listener or extra reference.
        target.othersIcon = Utils.findRequiredViewAsType(source, R.id.others_icon, "field 'othersIcon'", CircleImageView.class);
        target.othersName = Utils.findRequiredViewAsType(source, R.id.others_name, "field 'othersName'", TextView.class);
        target.othersAge = Utils.findRequiredViewAsType(source, R.id.others_age, "field 'othersAge'", TextView.class);
        target.othersConstellation = Utils.findRequiredViewAsType(source, R.id.others_constellation, "field 'othersConstellation'", TextView.class);
        target.othersSign = Utils.findRequiredViewAsType(source, R.id.others_sign, "field 'othersSign'", TextView.class);
        // findRequiredView throws if the id is missing from the layout. The string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.others_black, "field 'othersBlack' and method 'onViewClicked'");
        target.othersBlack = Utils.castView(view, R.id.others_black, "field 'othersBlack'", ImageView.class);
        blackView = view;
        // The debounced listener ignores further clicks until its posted reset runs, so a double
        // tap cannot follow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.others_focus, "field 'othersFocus' and method 'onViewClicked'");
        target.othersFocus = Utils.castView(view, R.id.others_focus, "field 'othersFocus'", TextView.class);
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The chat view has no activity field, so only its listener is attached, but the view must
        // still exist in the layout.
        view = Utils.findRequiredView(source, R.id.others_chat, "method 'onViewClicked'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OthersInfoActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.othersIcon = null;
        target.othersName = null;
        target.othersAge = null;
        target.othersConstellation = null;
        target.othersSign = null;
        target.othersBlack = null;
        target.othersFocus = null;

        // Detaching the listeners ensures the views no longer reference the activity after unbind.
        blackView.setOnClickListener(null);
        blackView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        chatView.setOnClickListener(null);
        chatView = null;
    }
}
