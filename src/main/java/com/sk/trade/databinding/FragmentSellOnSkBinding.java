/*
 * Holds typed references to the tagged views of fragment_sell_on_sk, including a search field, two
 * lists, offer views and an included layout exposed as its own BottomSheetPaymentBinding. Callers
 * get an instance through the static inflate or bind helpers, which pass
 * R.layout.fragment_sell_on_sk to the data binding library and cast the result. The constructor
 * stores each view and registers the included binding as contained, which ties the nested binding
 * to this one.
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

import com.sk.trade.R;

public abstract class FragmentSellOnSkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeScan;

  @NonNull
  public final AppCompatEditText fragSearchEdt;

  @NonNull
  public final ImageView ivOffer;

  /**
   * This field is a binding for an included layout, not a view. Reach the included layout's views
   * through it.
   */
  @NonNull
  public final BottomSheetPaymentBinding liOffer;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llOfferView;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final TextView relEmptyItem;

  @NonNull
  public final RelativeLayout rlRecentPurches;

  @NonNull
  public final RelativeLayout rlTopTradeItems;

  @NonNull
  public final RecyclerView rvItemSearch;

  @NonNull
  public final RecyclerView rvRecentSell;

  @NonNull
  public final TextView tvNoDataFound;

  @NonNull
  public final TextView tvRecentPurchaseHead;

  @NonNull
  public final TextView tvTopTradeItems;

  @NonNull
  public final TextView tvViewAllRecentPurchased;

  @NonNull
  public final TextView tvViewAllTopTrade;

  /**
   * Views arrive in field-declaration order, with liOffer as the fourth argument after
   * barcodeScan, fragSearchEdt and ivOffer. Subclasses must pass them in exactly this order.
   */
  protected FragmentSellOnSkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeScan, AppCompatEditText fragSearchEdt, ImageView ivOffer,
      BottomSheetPaymentBinding liOffer, LinearLayout ll1, LinearLayout llOfferView, ImageView mic,
      ProgressBar progressSearch, TextView relEmptyItem, RelativeLayout rlRecentPurches,
      RelativeLayout rlTopTradeItems, RecyclerView rvItemSearch, RecyclerView rvRecentSell,
      TextView tvNoDataFound, TextView tvRecentPurchaseHead, TextView tvTopTradeItems,
      TextView tvViewAllRecentPurchased, TextView tvViewAllTopTrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeScan = barcodeScan;
    this.fragSearchEdt = fragSearchEdt;
    this.ivOffer = ivOffer;
    this.liOffer = liOffer;
    // Makes this binding the container of liOffer, so a rebind the included binding asks for is
    // routed through this one. It must follow the assignment so the field is not null when passed.
    setContainedBinding(this.liOffer);
    this.ll1 = ll1;
    this.llOfferView = llOfferView;
    this.mic = mic;
    this.progressSearch = progressSearch;
    this.relEmptyItem = relEmptyItem;
    this.rlRecentPurches = rlRecentPurches;
    this.rlTopTradeItems = rlTopTradeItems;
    this.rvItemSearch = rvItemSearch;
    this.rvRecentSell = rvRecentSell;
    this.tvNoDataFound = tvNoDataFound;
    this.tvRecentPurchaseHead = tvRecentPurchaseHead;
    this.tvTopTradeItems = tvTopTradeItems;
    this.tvViewAllRecentPurchased = tvViewAllRecentPurchased;
    this.tvViewAllTopTrade = tvViewAllTopTrade;
  }

  @NonNull
  public static FragmentSellOnSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSellOnSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_sell_on_sk under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSellOnSkBinding>inflateInternal(inflater, R.layout.fragment_sell_on_sk, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSellOnSkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSellOnSkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller adds the returned root view itself.
    return ViewDataBinding.<FragmentSellOnSkBinding>inflateInternal(inflater, R.layout.fragment_sell_on_sk, null, false, component);
  }

  public static FragmentSellOnSkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSellOnSkBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_sell_on_sk with its binding tag intact, because the library
    // picks the binding class by that layout id.
    return (FragmentSellOnSkBinding)bind(component, view, R.layout.fragment_sell_on_sk);
  }
}
