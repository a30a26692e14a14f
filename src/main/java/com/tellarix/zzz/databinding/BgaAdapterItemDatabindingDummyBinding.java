/*
 * Abstract binding type for a layout with a single bound view and no expressions.
 */
package com.tellarix.zzz.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BgaAdapterItemDatabindingDummyBinding extends ViewDataBinding {
    public BgaAdapterItemDatabindingDummyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
