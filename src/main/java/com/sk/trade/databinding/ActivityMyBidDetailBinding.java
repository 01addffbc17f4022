/*
 * Holds typed references to the twelve ID-bearing views of the activity_my_bid_detail layout,
 * among them the bid list, the line chart, the price and order text and the action buttons, so
 * callers reach them without looking views up. Instances come only from the static factories.
 * inflate builds a new view tree from the layout resource, and bind wraps a tree that is already
 * inflated. The one-component-free overloads fill in DataBindingUtil's default component and pass
 * it to the deprecated Object-typed overloads. Every path therefore ends in ViewDataBinding's
 * inflate or bind helpers with R.layout.activity_my_bid_detail fixed.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.sk.trade.R;

public abstract class ActivityMyBidDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btByNow;

  @NonNull
  public final Button btChangeSeller;

  @NonNull
  public final AppCompatButton btProductDetails;

  /**
   * Chart view from the charting library. Like every field here it is final and assigned once in
   * the constructor, so callers configure it but never swap it.
   */
  @NonNull
  public final LineChart chart;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat llWeekly;

  /**
   * The binding supplies only the list view; any adapter or layout manager must be attached by the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerBid;

  @NonNull
  public final AppCompatTextView tvFilter;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvMatching;

  @NonNull
  public final AppCompatTextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvPrice;

  /**
   * Receives views the subclass has already found and cast, in exactly this parameter order. No
   * check runs here, so a swapped pair of same-typed arguments would leave a field pointing at the
   * wrong widget.
   */
  protected ActivityMyBidDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btByNow, Button btChangeSeller, AppCompatButton btProductDetails, LineChart chart,
      AppCompatImageView ivImage, LinearLayoutCompat llWeekly, RecyclerView recyclerBid,
      AppCompatTextView tvFilter, AppCompatTextView tvItemName, AppCompatTextView tvMatching,
      AppCompatTextView tvOrderId, AppCompatTextView tvPrice) {
    // Must run before any field is set. The base class records the binding component, the root
    // view and how many local fields it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btByNow = btByNow;
    this.btChangeSeller = btChangeSeller;
    this.btProductDetails = btProductDetails;
    this.chart = chart;
    this.ivImage = ivImage;
    this.llWeekly = llWeekly;
    this.recyclerBid = recyclerBid;
    this.tvFilter = tvFilter;
    this.tvItemName = tvItemName;
    this.tvMatching = tvMatching;
    this.tvOrderId = tvOrderId;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ActivityMyBidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever DataBindingUtil currently holds as its default component. With attachToRoot
    // false, a non-null root only supplies layout params; with true, the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityMyBidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three-argument inflates end here with the layout resource fixed; the base helper
    // inflates it and returns the binding as this type.
    return ViewDataBinding.<ActivityMyBidDetailBinding>inflateInternal(inflater, R.layout.activity_my_bid_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyBidDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityMyBidDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Forces a null parent and attachToRoot false, matching the one-argument inflate.
    return ViewDataBinding.<ActivityMyBidDetailBinding>inflateInternal(inflater, R.layout.activity_my_bid_detail, null, false, component);
  }

  @NonNull
  public static ActivityMyBidDetailBinding bind(@NonNull View view) {
    // Use this for a tree already inflated from this layout, for example after an activity has set
    // its content view itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityMyBidDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, and the cast assumes the view came from
    // activity_my_bid_detail.
    return (ActivityMyBidDetailBinding)bind(component, view, R.layout.activity_my_bid_detail);
  }
}
