/*
 * Concrete binding for fragment_searche. It maps 11 tagged views plus the RelativeLayout root into
 * a 12-slot array and passes them to the parent constructor by position. Its only state is a dirty
 * flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. No view
 * is touched on rebind, since there are no variables or observed fields.
 */
package com.sk.trade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearcheBindingImpl extends FragmentSearcheBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 1 because slot 0 holds the root.
        sViewsWithIds.put(com.sk.trade.R.id.ll1, 1);
        sViewsWithIds.put(com.sk.trade.R.id.frag_search_edt, 2);
        sViewsWithIds.put(com.sk.trade.R.id.mic, 3);
        sViewsWithIds.put(com.sk.trade.R.id.barcode_scan, 4);
        sViewsWithIds.put(com.sk.trade.R.id.tv_trendingitems, 5);
        sViewsWithIds.put(com.sk.trade.R.id.rv_recent_searches, 6);
        sViewsWithIds.put(com.sk.trade.R.id.rv_category_items, 7);
        sViewsWithIds.put(com.sk.trade.R.id.rv_brand, 8);
        sViewsWithIds.put(com.sk.trade.R.id.rv_item_search, 9);
        sViewsWithIds.put(com.sk.trade.R.id.relEmptyItem, 10);
        sViewsWithIds.put(com.sk.trade.R.id.progressSearch, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearcheBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the 11 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSearcheBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, not slot numbers. rv_brand sits in slot 8 but
        // is the seventh view argument, so bindings[8] lands in rvBrand and bindings[9] in
        // rvItemSearch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings is true until the first executeBindings.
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
            // Returns true for any id, with nothing stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
