/*
 * Binds FeedBackActivity's four views and sends clicks on back and confirm to onViewClicked.
 * unbind clears the fields and listeners and may run only once.
 */
package com.tellarix.zzz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mogu.li.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    public FeedBackActivity target;

    public View backViewC , confirmViewC      ;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        // back is both a field and a click target, so the required view is cast to ImageView and
        // the same instance is kept for unbinding.
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'"), R.id.back, "field 'back'", ImageView.class);
        backViewC = target.back;
        backViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each edit field throws at binding if the layout lacks it or it is not an EditText.
        target.feedbackEdt = Utils.findRequiredViewAsType(source, R.id.feedbackEdt, "field 'feedbackEdt'", EditText.class);
        target.feedbackCall = Utils.findRequiredViewAsType(source, R.id.feedbackCall, "field 'feedbackCall'", EditText.class);
        // confirm works the same way as back, cast to TextView, and its click also goes through
        // onViewClicked.
        target.confirm = Utils.castView(Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'"), R.id.confirm, "field 'confirm'", TextView.class);
        confirmViewC = target.confirm;
        confirmViewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.back = null;
        target.feedbackEdt = null;
        target.feedbackCall = null;
        target.confirm = null;

        // Listeners are detached so the views stop holding the activity through the anonymous
        // classes.
        backViewC.setOnClickListener(null);
        backViewC = null;

        confirmViewC.setOnClickListener(null);
        confirmViewC = null;
    }
}
