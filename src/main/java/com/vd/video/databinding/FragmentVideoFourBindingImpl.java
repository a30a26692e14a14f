/*
 * Maps the fragment layout onto its views and keeps a dirty flag, with no bound variables. The
 * static table gives each list id a slot. mapBindings fills a three-slot array with the root at 0
 * and the lists at 1 and 2, and the second constructor reads those slots. Bindings stay pending
 * until executeBindings clears the flag.
 */
package com.vd.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vd.video.R;

public class FragmentVideoFourBindingImpl extends FragmentVideoFourBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here are the array indices the second constructor casts back into rcvChoice
        // and rcvPopular.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rcv_choice, 1);
        sViewsWithIds.put(R.id.rcv_popular, 2);
    }

    /**
     * Starting at -1 sets every bit, so the binding counts as pending even before invalidateAll
     * runs.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentVideoFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 3 is the slot count: the root LinearLayout plus the two ids in the table.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3,
                        sIncludes, sViewsWithIds));
    }

    public FragmentVideoFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                        View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view, so the view can lead back to its
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit; hasPendingBindings reports true until executeBindings
            // sets the flags back to 0.
            mDirtyFlags = 1L;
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
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }
}
