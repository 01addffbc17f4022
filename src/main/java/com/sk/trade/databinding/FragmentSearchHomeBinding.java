/*
 * Holds typed references to every view of the search home layout that carries an id, so fragment
 * code can reach them without findViewById. A subclass supplies the views to the protected
 * constructor. Callers get an instance through the static inflate or bind helpers, which pass
 * R.layout.fragment_search_home to the data binding library and cast the result back to this type.
 * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, which take a component explicitly.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sk.trade.R;

public abstract class FragmentSearchHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeScan;

  @NonNull
  public final AppCompatEditText fragSearchEdt;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final TextView relEmptyItem;

  @NonNull
  public final RelativeLayout rlInteresedItems;

  @NonNull
  public final RelativeLayout rlLocationEnable;

  @NonNull
  public final RelativeLayout rlNearByItems;

  @NonNull
  public final RelativeLayout rlRecentPurches;

  @NonNull
  public final RelativeLayout rlSearchHome;

  @NonNull
  public final RelativeLayout rlTopTradeItems;

  @NonNull
  public final RecyclerView rvIntrested;

  @NonNull
  public final RecyclerView rvNearbyItems;

  @NonNull
  public final RecyclerView rvRecentPurchased;

  @NonNull
  public final RecyclerView rvTopTradeItems;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TextView tvEnableLocation;

  @NonNull
  public final TextView tvEnableLocationHead;

  @NonNull
  public final TextView tvInterestedItemHead;

  @NonNull
  public final TextView tvNearByItemHead;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvRecentPurchaseHead;

  @NonNull
  public final TextView tvTopTradeItems;

  @NonNull
  public final TextView tvViewAllInterestedItems;

  @NonNull
  public final TextView tvViewAllNearByItems;

  @NonNull
  public final TextView tvViewAllRecentPurchased;

  @NonNull
  public final TextView tvViewAllTopTrade;

  /**
   * Takes the views in the same order as the fields are declared. _localFieldCount is handed to
   * ViewDataBinding and counts the observable fields that the subclass tracks.
   */
  protected FragmentSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeScan, AppCompatEditText fragSearchEdt, LinearLayout ll1, ImageView mic,
      ProgressBar progressSearch, TextView relEmptyItem, RelativeLayout rlInteresedItems,
      RelativeLayout rlLocationEnable, RelativeLayout rlNearByItems, RelativeLayout rlRecentPurches,
      RelativeLayout rlSearchHome, RelativeLayout rlTopTradeItems, RecyclerView rvIntrested,
      RecyclerView rvNearbyItems, RecyclerView rvRecentPurchased, RecyclerView rvTopTradeItems,
      SwipeRefreshLayout swiperefresh, TextView tvEnableLocation, TextView tvEnableLocationHead,
      TextView tvInterestedItemHead, TextView tvNearByItemHead, TextView tvNoDataFound,
      TextView tvRecentPurchaseHead, TextView tvTopTradeItems, TextView tvViewAllInterestedItems,
      TextView tvViewAllNearByItems, TextView tvViewAllRecentPurchased,
      TextView tvViewAllTopTrade) {
    // Java requires the base constructor to run first. The assignments after it only store
    // references and do no view work.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeScan = barcodeScan;
    this.fragSearchEdt = fragSearchEdt;
    this.ll1 = ll1;
    this.mic = mic;
    this.progressSearch = progressSearch;
    this.relEmptyItem = relEmptyItem;
    this.rlInteresedItems = rlInteresedItems;
    this.rlLocationEnable = rlLocationEnable;
    this.rlNearByItems = rlNearByItems;
    this.rlRecentPurches = rlRecentPurches;
    this.rlSearchHome = rlSearchHome;
    this.rlTopTradeItems = rlTopTradeItems;
    this.rvIntrested = rvIntrested;
    this.rvNearbyItems = rvNearbyItems;
    this.rvRecentPurchased = rvRecentPurchased;
    this.rvTopTradeItems = rvTopTradeItems;
    this.swiperefresh = swiperefresh;
    this.tvEnableLocation = tvEnableLocation;
    this.tvEnableLocationHead = tvEnableLocationHead;
    this.tvInterestedItemHead = tvInterestedItemHead;
    this.tvNearByItemHead = tvNearByItemHead;
    this.tvNoDataFound = tvNoDataFound;
    this.tvRecentPurchaseHead = tvRecentPurchaseHead;
    this.tvTopTradeItems = tvTopTradeItems;
    this.tvViewAllInterestedItems = tvViewAllInterestedItems;
    this.tvViewAllNearByItems = tvViewAllNearByItems;
    this.tvViewAllRecentPurchased = tvViewAllRecentPurchased;
    this.tvViewAllTopTrade = tvViewAllTopTrade;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_search_home under root, attaching it when attachToRoot is
    // true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from a container are not applied and the view is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attach leave the caller to add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, null, false, component);
  }

  public static FragmentSearchHomeBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_search_home.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_search_home with its data binding tag still in place,
    // because the library finds the binding class by that layout id.
    return (FragmentSearchHomeBinding)bind(component, view, R.layout.fragment_search_home);
  }
}
