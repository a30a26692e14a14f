/*
 * Binds ConfirmActivity's view fields, sends clicks on five views to its single onClick, and
 * undoes all of this in unbind. The constructor looks up each id inside the given source view, and
 * findRequiredView throws if an id is absent, so the layout must contain every one of them. Each
 * clickable view is kept in its own field so unbind can detach its listener. unbind nulls the
 * target's view fields and these fields, and it may run only once.
 */
package com.lj.module_shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lj.module_shop.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  public ConfirmActivity target;

  public View llWechatClick;
  public View llAliClick;
  public View backClick;
  public View confirmClick;
  public View addressClick;

  /**
   * DebouncingOnClickListener drops a click that follows another before the main looper re-enables
   * clicks, so a fast double tap on tv_confirm reaches onClick only once.
   */
  @UiThread
  public ConfirmActivity_ViewBinding(final ConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_content = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'img_content'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_totla_price = Utils.findRequiredViewAsType(source, R.id.tv_totla_price, "field 'tv_totla_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.icon_pay1 = Utils.findRequiredViewAsType(source, R.id.icon_pay1, "field 'icon_pay1'", ImageView.class);
    target.icon_pay2 = Utils.findRequiredViewAsType(source, R.id.icon_pay2, "field 'icon_pay2'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // ll_wechat and ll_ali are both fields and click targets, so each is found once, cast to
    // LinearLayout for the field, and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    llWechatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'onClick'");
    target.ll_ali = Utils.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    llAliClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_tag needs no cast because its field is a plain View.
    target.view_tag = Utils.findRequiredView(source, R.id.view_tag, "field 'view_tag'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    addressClick = view;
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
    ConfirmActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.img_content = null;
    target.tv_title = null;
    target.tv_specifications = null;
    target.tv_totla_price = null;
    target.tv_num = null;
    target.icon_pay1 = null;
    target.icon_pay2 = null;
    target.tv_price = null;
    target.ll_wechat = null;
    target.ll_ali = null;
    target.view_tag = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    llWechatClick.setOnClickListener(null);
    llWechatClick = null;
    llAliClick.setOnClickListener(null);
    llAliClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    confirmClick.setOnClickListener(null);
    confirmClick = null;
    addressClick.setOnClickListener(null);
    addressClick = null;
  }
}
