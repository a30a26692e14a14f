/*
 * Binds OrderListActivity's rlv field and sends clicks on the back view to its onClick. unbind
 * clears both the field and the listener, and it throws if called a second time.
 */
package com.lj.module_shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.module_shop.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  public OrderListActivity target;

  public View backClick;

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // back has no field, so the view is kept in backClick only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
