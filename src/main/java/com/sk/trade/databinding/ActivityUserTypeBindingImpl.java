/*
 * Locates the user-type views in an inflated tree and passes them to the parent class.
 * sViewsWithIds assigns slots 1 to 4, and the root LinearLayoutCompat fills slot 0. The rebind
 * cycle carries no data: invalidateAll sets one dirty flag and schedules a pass, and
 * executeBindings clears the flag without touching the views.
 */
package com.sk.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sk.trade.R;

public class ActivityUserTypeBindingImpl extends ActivityUserTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The buy pair takes slots 1 and 2 and the sell pair takes slots 3 and 4; the constructor
        // casts must read the same slots.
        sViewsWithIds.put(R.id.ll_buy, 1);
        sViewsWithIds.put(R.id.tv_buyerSelect, 2);
        sViewsWithIds.put(R.id.ll_sell, 3);
        sViewsWithIds.put(R.id.tv_sellerSelect, 4);
    }
    /**
     * Root view from slot 0; the parent class has no field for it.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityUserTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityUserTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: llSell reads slot 3 before tvBuyerSelect reads
        // slot 2. A cast that does not match the inflated view's class throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag now that mapping is done.
        this.mboundView0.setTag(null);

        // Records this binding on the root for later lookup by DataBindingUtil.getBinding.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because nothing finer-grained is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidation until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero tracked fields, no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock the other flag methods use; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
