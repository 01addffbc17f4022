/*
 * Maps the OTP-verification view tree to the parent's typed fields. Slots 1 to 4 come from
 * sViewsWithIds, and the root LinearLayoutCompat takes slot 0. No data flows through the rebind
 * cycle: invalidateAll marks one dirty flag and schedules executeBindings, and executeBindings
 * only resets the flag.
 */
package com.sk.trade.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sk.trade.R;

public class ActivityVerifayOtpBindingImpl extends ActivityVerifayOtpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // resendotp takes slot 2 and resend_otp_timer takes slot 3; the constructor must cast
        // those same slots.
        sViewsWithIds.put(R.id.et_opt, 1);
        sViewsWithIds.put(R.id.resendotp, 2);
        sViewsWithIds.put(R.id.resend_otp_timer, 3);
        sViewsWithIds.put(R.id.submit_btn, 4);
    }
    /**
     * Root from slot 0; it has no public counterpart in the parent class.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActivityVerifayOtpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVerifayOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // resendOtpTimer is declared before resendotp, so the constructor reads slot 3 before slot
        // 2; swapping these casts would cross the two TextViews without any error.
        super(bindingComponent, root, 0
            , (com.sk.trade.utils.OtpEditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // The root's tag is cleared once views are found.
        this.mboundView0.setTag(null);

        // Makes this binding retrievable from the root through DataBindingUtil.getBinding.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One flag stands for the whole binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings runs and clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variableId is reported as set, though nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes are always declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass does nothing but clear the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
