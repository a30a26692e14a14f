/*
 * Data binding implementation for a layout that has one view and no expressions. It accepts three
 * variables but stores none, so its only work is tracking dirty flags, which are read and written
 * under the instance lock.
 */
package com.tellarix.zzz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.androidcommon.adapter.BGABindingViewHolder;

public class BgaAdapterItemDatabindingDummyBindingImpl extends BgaAdapterItemDatabindingDummyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.view.View mboundView0;
    /**
     * Every bit starts set, so the binding counts as pending until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public BgaAdapterItemDatabindingDummyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's one view into an array and hands it to the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public BgaAdapterItemDatabindingDummyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The first mapped view's tag is cleared; setRootTag then tags root with this binding, and
        // invalidateAll schedules a first pass.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 3, 2 and 1 are accepted and routed to the setters, which keep nothing; any
        // other id returns false.
        if (3 == variableId) {
            setPresenter(variable);
        } else if (2 == variableId) {
            setDataItem(variable);
        } else if (1 == variableId) {
            setViewHolder((BGABindingViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewHolder(@Nullable BGABindingViewHolder ViewHolder) {
    }

    public void setDataItem(@Nullable Object DataItem) {
    }

    public void setPresenter(@Nullable Object Presenter) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
