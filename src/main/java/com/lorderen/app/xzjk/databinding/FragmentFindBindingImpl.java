/*
 * Concrete binding for fragment_find, with no variables to bind. Its static table maps R.id.smart
 * to slot 1 and R.id.fakeStatusBar to slot 2. mapBindings fills a three-slot array, slot 0 being
 * the root LinearLayout, and the constructor feeds the superclass fields from it. The dirty-flag
 * word keeps hasPendingBindings true until executeBindings clears it, and invalidateAll sets it
 * again and requests a rebind.
 */
package com.lorderen.app.xzjk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorderen.app.xzjk.R;

public class FragmentFindBindingImpl extends FragmentFindBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart, 1);
        sViewsWithIds.put(R.id.fakeStatusBar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing is observed. smart is wrapped by
        // ViewSmartWithEmptyBinding.bind when slot 1 holds a view, and null is passed otherwise.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (bindings[1] != null) ? com.lorderen.app.xzjk.databinding.ViewSmartWithEmptyBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag; setRootTag then records this binding on root so that
        // the root maps back to this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
