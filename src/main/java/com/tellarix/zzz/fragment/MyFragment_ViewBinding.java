/*
 * Connects the fragment to views in its inflated layout. The constructor looks up each view by
 * resource id and stores it in a field of the fragment. For eight clickable views it also installs
 * a listener that passes the tapped view to the fragment's single onViewClicked handler, which
 * must tell the views apart by id. The constructor needs the layout's root view and must run on
 * the UI thread. unbind undoes both steps exactly once, and a second call throws.
 */
package com.tellarix.zzz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind clears it and uses that to reject repeated calls.
   */
  public MyFragment fragment;

  /**
   * Each View field below keeps a view that received a click listener, so unbind can remove that
   * listener later.
   */
  public View myEditInfoView;

  public View myFeedbackView;

  public View myUserAgreementView;

  public View myPrivacyPolicyView;

  public View myLogoutView;

  public View myExitLoginView;

  public View vipCenterView;

  public View callUsView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment fragment, View source) {
    this.fragment = fragment;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type, and the quoted field name goes into the error message. A layout edit
    // therefore breaks here rather than later with a null field.
    fragment.othersName = Utils.findRequiredViewAsType(source, R.id.others_name, "field 'othersName'", TextView.class);
    fragment.othersAge = Utils.findRequiredViewAsType(source, R.id.others_age, "field 'othersAge'", TextView.class);
    fragment.othersSexLl = Utils.findRequiredViewAsType(source, R.id.others_sex_ll, "field 'othersSexLl'", LinearLayout.class);
    fragment.othersIcon = Utils.findRequiredViewAsType(source, R.id.others_icon, "field 'othersIcon'", CircleImageView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener use the same instance.
    View view = Utils.findRequiredView(source, R.id.my_edit_info, "field 'myEditInfo' and method 'onViewClicked'");
    fragment.myEditInfo = Utils.castView(view, R.id.my_edit_info, "field 'myEditInfo'", TextView.class);
    myEditInfoView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled
    // on the main thread, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.userInfoRl = Utils.findRequiredViewAsType(source, R.id.user_info_rl, "field 'userInfoRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_feedback, "field 'myFeedback' and method 'onViewClicked'");
    fragment.myFeedback = Utils.castView(view, R.id.my_feedback, "field 'myFeedback'", LinearLayout.class);
    myFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_agreement, "field 'myUserAgreement' and method 'onViewClicked'");
    fragment.myUserAgreement = Utils.castView(view, R.id.my_user_agreement, "field 'myUserAgreement'", LinearLayout.class);
    myUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_privacy_policy, "field 'myPrivacyPolicy' and method 'onViewClicked'");
    fragment.myPrivacyPolicy = Utils.castView(view, R.id.my_privacy_policy, "field 'myPrivacyPolicy'", LinearLayout.class);
    myPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_logout, "field 'myLogout' and method 'onViewClicked'");
    fragment.myLogout = Utils.castView(view, R.id.my_logout, "field 'myLogout'", TextView.class);
    myLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exit_login, "field 'myExitLogin' and method 'onViewClicked'");
    fragment.myExitLogin = Utils.castView(view, R.id.my_exit_login, "field 'myExitLogin'", TextView.class);
    myExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.othersConstellation = Utils.findRequiredViewAsType(source, R.id.others_constellation, "field 'othersConstellation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vip_center, "field 'vipCenter' and method 'onViewClicked'");
    fragment.vipCenter = Utils.castView(view, R.id.vip_center, "field 'vipCenter'", LinearLayout.class);
    vipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    // callUs only gets a listener and has no fragment field. The stored view is the only reference
    // unbind has for detaching it.
    view = Utils.findRequiredView(source, R.id.callUs, "method 'onViewClicked'");
    callUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment fragment = this.fragment;
    // The fragment reference is the bound marker. It is cleared straight after this check, so a
    // second call fails here instead of touching the views again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Nulling these fields drops the fragment's references to the old view tree, so those views
    // can be collected while the fragment instance lives on.
    fragment.othersName = null;
    fragment.othersAge = null;
    fragment.othersSexLl = null;
    fragment.othersIcon = null;
    fragment.myEditInfo = null;
    fragment.userInfoRl = null;
    fragment.myFeedback = null;
    fragment.myUserAgreement = null;
    fragment.myPrivacyPolicy = null;
    fragment.myLogout = null;
    fragment.myExitLogin = null;
    fragment.othersConstellation = null;
    fragment.vipCenter = null;
    fragment.vipTime = null;

    // Listeners are detached too, because each anonymous listener holds the fragment, and a view
    // that is still alive would otherwise keep the fragment reachable.
    myEditInfoView.setOnClickListener(null);
    myEditInfoView = null;
    myFeedbackView.setOnClickListener(null);
    myFeedbackView = null;
    myUserAgreementView.setOnClickListener(null);
    myUserAgreementView = null;
    myPrivacyPolicyView.setOnClickListener(null);
    myPrivacyPolicyView = null;
    myLogoutView.setOnClickListener(null);
    myLogoutView = null;
    myExitLoginView.setOnClickListener(null);
    myExitLoginView = null;
    vipCenterView.setOnClickListener(null);
    vipCenterView = null;
    callUsView.setOnClickListener(null);
    callUsView = null;
  }
}
