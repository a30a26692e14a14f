package com.tellarix.zzz.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mogu.li.R;

/**
 * Binds titleTv, contentTv and agreeTv of TextDialog; every id is required, so a layout missing
 * one fails at construction.
 */
public class TextDialog_ViewBinding implements Unbinder {
  public TextDialog target;

  @UiThread
  public TextDialog_ViewBinding(TextDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", TextView.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agreeTv, "field 'agreeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextDialog target = this.target;
    // A second unbind throws IllegalStateException rather than silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.agreeTv = null;
  }
}
