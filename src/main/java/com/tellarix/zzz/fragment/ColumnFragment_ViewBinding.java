/*
 * Binds ColumnFragment's views and click handlers from an inflated view. The constructor looks up
 * each required id, casts it to the field's type and stores it in the fragment's public fields.
 * Both tab views forward clicks to onViewClicked, and the issue view forwards them to
 * onIssueClick. The clicked views are kept so unbind can detach their listeners and clear the
 * fragment's fields; unbind works only once.
 */
package com.tellarix.zzz.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.mogu.li.R;

public class ColumnFragment_ViewBinding implements Unbinder {
  public ColumnFragment target;

  public View dynamicView;

  public View focusView;

  public View issueView;

  @UiThread
  public ColumnFragment_ViewBinding(final ColumnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that exception.
    view = Utils.findRequiredView(source, R.id.column_dynamic, "field 'columnDynamic' and method 'onViewClicked'");
    target.columnDynamic = Utils.castView(view, R.id.column_dynamic, "field 'columnDynamic'", TextView.class);
    dynamicView = view;
    // A debouncing listener filters rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.column_focus, "field 'columnFocus' and method 'onViewClicked'");
    target.columnFocus = Utils.castView(view, R.id.column_focus, "field 'columnFocus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.columnRlv = Utils.findRequiredViewAsType(source, R.id.column_rlv, "field 'columnRlv'", RecyclerView.class);
    target.focusRlv = Utils.findRequiredViewAsType(source, R.id.focus_rlv, "field 'focusRlv'", RecyclerView.class);
    target.refresh1 = Utils.findRequiredViewAsType(source, R.id.refresh1, "field 'refresh1'", BGARefreshLayout.class);
    target.refresh2 = Utils.findRequiredViewAsType(source, R.id.refresh2, "field 'refresh2'", BGARefreshLayout.class);
    // column_issue has no field in the fragment, so only its view is kept here, for detaching the
    // listener.
    view = Utils.findRequiredView(source, R.id.column_issue, "method 'onIssueClick'");
    issueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onIssueClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first stops the binding from holding on to the fragment.
    this.target = null;

    target.columnDynamic = null;
    target.columnFocus = null;
    target.columnRlv = null;
    target.focusRlv = null;
    target.refresh1 = null;
    target.refresh2 = null;

    dynamicView.setOnClickListener(null);
    dynamicView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    issueView.setOnClickListener(null);
    issueView = null;
  }
}
