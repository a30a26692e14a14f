/*
 * Wires EditUserInfoActivity's views and click handling. The constructor looks up five required
 * views into the activity's fields, and gives five more views a debouncing click listener that
 * routes to onViewClicked, which switches on the view id. unbind reverses all of this, clearing
 * the activity fields and the listeners, and may run only once.
 */
package com.tellarix.zzz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value marks the bindings as already cleared.
     */
    public EditUserInfoActivity target;

    /**
     * Held only so unbind can detach their listeners, because the activity has no fields for these
     * views.
     */
    public View backViewC , saveViewC , iconRlViewC , nickRlViewC , ageRlViewC   ;

    @UiThread
    public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or of another type, so a layout
        // mismatch fails here at construction and not later on use.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CircleImageView.class);
        target.nick = Utils.findRequiredViewAsType(source, com.mogu.li.R.id.nick, "field 'nick'", TextView.class);
        target.birth = Utils.findRequiredViewAsType(source, com.mogu.li.R.id.birth, "field 'birth'", TextView.class);
        target.edtSign = Utils.findRequiredViewAsType(source, com.mogu.li.R.id.edt_sign, "field 'edtSign'", EditText.class);
        target.progress = Utils.findRequiredViewAsType(source, com.mogu.li.R.id.progress, "field 'progress'", ProgressBar.class);

        // The debouncing listener drops a click that follows another one too closely, so a fast
        // double tap on save does not send two requests.
        backViewC = Utils.findRequiredView(source, com.mogu.li.R.id.back, "method 'onViewClicked'");
        backViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        saveViewC = Utils.findRequiredView(source, com.mogu.li.R.id.save, "method 'onViewClicked'");
        saveViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        iconRlViewC = Utils.findRequiredView(source, com.mogu.li.R.id.iconRl, "method 'onViewClicked'");
        iconRlViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        nickRlViewC = Utils.findRequiredView(source, com.mogu.li.R.id.nickRl, "method 'onViewClicked'");
        nickRlViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ageRlViewC = Utils.findRequiredView(source, com.mogu.li.R.id.ageRl, "method 'onViewClicked'");
        ageRlViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        EditUserInfoActivity target = this.target;
        if (target == null) {
            // A second unbind throws, not passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the bindings count as released even while clearing goes on.
        this.target = null;

        target.icon = null;
        target.nick = null;
        target.birth = null;
        target.edtSign = null;
        target.progress = null;

        // Removing each listener stops the views from holding the activity through the anonymous
        // classes.
        backViewC.setOnClickListener(null);
        backViewC = null;

        saveViewC.setOnClickListener(null);
        saveViewC = null;

        iconRlViewC.setOnClickListener(null);
        iconRlViewC = null;

        nickRlViewC.setOnClickListener(null);
        nickRlViewC = null;

        ageRlViewC.setOnClickListener(null);
        ageRlViewC = null;
    }
}
