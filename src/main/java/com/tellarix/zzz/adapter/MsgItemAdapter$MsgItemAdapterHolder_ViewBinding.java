/*
 * Connects the four view fields of a message row holder to views found by id in the row layout,
 * and sets them back to null on unbind.
 */
package com.tellarix.zzz.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mogu.li.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgItemAdapter$MsgItemAdapterHolder_ViewBinding implements Unbinder {
  public MsgItemAdapter.MsgItemAdapterHolder target;

  /**
   * findRequiredViewAsType throws when an id is missing or has the wrong view type; the quoted
   * field name is used in that error.
   */
  @UiThread
  public MsgItemAdapter$MsgItemAdapterHolder_ViewBinding(MsgItemAdapter.MsgItemAdapterHolder target,
      View source) {
    this.target = target;

    target.toUserIcon = Utils.findRequiredViewAsType(source, R.id.to_user_icon, "field 'toUserIcon'", CircleImageView.class);
    target.toUserName = Utils.findRequiredViewAsType(source, R.id.to_user_name, "field 'toUserName'", TextView.class);
    target.lastMsg = Utils.findRequiredViewAsType(source, R.id.last_msg, "field 'lastMsg'", TextView.class);
    target.msgTime = Utils.findRequiredViewAsType(source, R.id.msg_time, "field 'msgTime'", TextView.class);
  }

  /**
   * Unbinding works only once; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MsgItemAdapter.MsgItemAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toUserIcon = null;
    target.toUserName = null;
    target.lastMsg = null;
    target.msgTime = null;
  }
}
