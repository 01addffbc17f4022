/*
 * Concrete binding for the search home layout. It maps the 27 tagged views into an array through
 * the data binding library and passes them to the parent constructor in the order its fields
 * expect. The root RelativeLayout also serves as rlSearchHome. With no variables or observed
 * fields, the dirty flag is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.sk.trade.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSearchHomeBindingImpl extends FragmentSearchHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id gets a fixed slot. Slot 0 is the root, so numbering starts at 1 and runs to 27
        // with no gaps.
        sViewsWithIds.put(com.sk.trade.R.id.swiperefresh, 1);
        sViewsWithIds.put(com.sk.trade.R.id.ll1, 2);
        sViewsWithIds.put(com.sk.trade.R.id.frag_search_edt, 3);
        sViewsWithIds.put(com.sk.trade.R.id.mic, 4);
        sViewsWithIds.put(com.sk.trade.R.id.barcode_scan, 5);
        sViewsWithIds.put(com.sk.trade.R.id.rl_locationEnable, 6);
        sViewsWithIds.put(com.sk.trade.R.id.tv_enableLocationHead, 7);
        sViewsWithIds.put(com.sk.trade.R.id.tv_EnableLocation, 8);
        sViewsWithIds.put(com.sk.trade.R.id.rl_recent_purches, 9);
        sViewsWithIds.put(com.sk.trade.R.id.tv_recentPurchaseHead, 10);
        sViewsWithIds.put(com.sk.trade.R.id.tv_viewAllRecentPurchased, 11);
        sViewsWithIds.put(com.sk.trade.R.id.rv_recent_purchased, 12);
        sViewsWithIds.put(com.sk.trade.R.id.rl_interesed_items, 13);
        sViewsWithIds.put(com.sk.trade.R.id.tv_interestedItemHead, 14);
        sViewsWithIds.put(com.sk.trade.R.id.tv_viewAllInterestedItems, 15);
        sViewsWithIds.put(com.sk.trade.R.id.rv_intrested, 16);
        sViewsWithIds.put(com.sk.trade.R.id.rl_near_by_items, 17);
        sViewsWithIds.put(com.sk.trade.R.id.tv_nearByItemHead, 18);
        sViewsWithIds.put(com.sk.trade.R.id.tv_viewAllNearByItems, 19);
        sViewsWithIds.put(com.sk.trade.R.id.rv_nearby_items, 20);
        sViewsWithIds.put(com.sk.trade.R.id.rl_top_trade_items, 21);
        sViewsWithIds.put(com.sk.trade.R.id.tv_topTradeItems, 22);
        sViewsWithIds.put(com.sk.trade.R.id.tv_viewAllTopTrade, 23);
        sViewsWithIds.put(com.sk.trade.R.id.rv_topTradeItems, 24);
        sViewsWithIds.put(com.sk.trade.R.id.relEmptyItem, 25);
        sViewsWithIds.put(com.sk.trade.R.id.progressSearch, 26);
        sViewsWithIds.put(com.sk.trade.R.id.tv_noDataFound, 27);
    }

    public FragmentSearchHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: the root in slot 0 plus the 27 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentSearchHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. barcode_scan was put
        // in slot 5, so bindings[5] comes first as barcodeScan, and bindings[0], the root, lands
        // in the rlSearchHome position. Reordering a line here or renumbering an id above binds
        // the wrong view or fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag used to find bound views now that mapping is done. setRootTag then ties
        // the root to this binding.
        rlSearchHome.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view field is in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because nothing finer is tracked. Any non-zero value means
                // work is pending.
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
        // Accepts any id and value and stores nothing, since there are no variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no expressions to apply to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
