/*
 * Attaches SystemMsgActivity's refreshLayout and rcvSys fields from the layout and routes backTv
 * clicks to its onClick. backTv is kept in a field of this class because the activity has no
 * reference to it. unbind reverses both steps and throws IllegalStateException if it is called a
 * second time.
 */
package com.yy.chat.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.yy.chat.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  public SystemMsgActivity target;

  public View backTvView;

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.rcvSys = Utils.findRequiredViewAsType(source, R.id.rcv_sys, "field 'rcvSys'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backTv, "method 'onClick'");
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // A repeated unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcvSys = null;

    // The listener is detached before the reference is dropped, so the view no longer calls back
    // into the activity.
    backTvView.setOnClickListener(null);
    backTvView = null;
  }
}
