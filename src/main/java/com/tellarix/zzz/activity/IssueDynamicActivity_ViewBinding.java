/*
 * Binds IssueDynamicActivity's views to its fields and sends clicks on back, publish and image to
 * onViewClicked. For each clickable view the constructor finds it, casts it into the activity
 * field, keeps a reference and attaches a debounced listener. unbind undoes all of this and may
 * run only once per binding.
 */
package com.tellarix.zzz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mogu.li.R;

public class IssueDynamicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value means the bindings are already cleared.
     */
    public IssueDynamicActivity target;

    /**
     * These references are kept so unbind can detach the listeners from the same views.
     */
    public View backView;
    public View dynamicImageView;
    public View issueDynamicView;

    @UiThread
    public IssueDynamicActivity_ViewBinding(final IssueDynamicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced listener until its
        // posted reset runs, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.issue_dynamic, "field 'issueDynamic' and method 'onViewClicked'");
        target.issueDynamic = Utils.castView(view, R.id.issue_dynamic, "field 'issueDynamic'", ImageView.class);
        issueDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dynamic_image,
                "field 'dynamicImage' and method 'onViewClicked'");
        target.dynamicImage = Utils.castView(view, R.id.dynamic_image, "field 'dynamicImage'", ImageView.class);
        dynamicImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The progress bar and the text field take no clicks, so they are found and cast in a
        // single step without keeping a listener reference.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.dynamicContent = Utils.findRequiredViewAsType(source, R.id.dynamic_content, "field 'dynamicContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IssueDynamicActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.back = null;
        target.issueDynamic = null;
        target.dynamicImage = null;
        target.progress = null;
        target.dynamicContent = null;

        // Removing the listeners ensures the views no longer reference this binding or the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        issueDynamicView.setOnClickListener(null);
        issueDynamicView = null;
        dynamicImageView.setOnClickListener(null);
        dynamicImageView = null;
    }
}
