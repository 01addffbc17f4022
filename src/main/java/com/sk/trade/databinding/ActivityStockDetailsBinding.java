/*
 * Gives typed, final references to the thirteen views of the stock-details layout, so callers
 * reach them as fields and never look them up by id. Callers get an instance from a static inflate
 * method, which builds a new view tree from R.layout.activity_stock_details, or from bind, which
 * wraps a tree that already exists. Every overload ends in ViewDataBinding's inflateInternal or
 * bind, together with a binding component. A concrete subclass finds the views and passes them to
 * the protected constructor, which stores each one once.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.sk.trade.R;

/**
 * Each field is public and final and is assigned exactly once in the constructor, so a reference
 * stays fixed for the life of the binding instance.
 */
public abstract class ActivityStockDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btProductDetails;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout liMatch;

  @NonNull
  public final LinearLayoutCompat llWeekly;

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
  public final TextView tvPersonName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * come in field declaration order and are stored as given, with no checks.
   */
  protected ActivityStockDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btProductDetails, LineChart chart, ImageView ivImage, LinearLayout liMatch,
      LinearLayoutCompat llWeekly, RecyclerView recyclerBid, AppCompatTextView tvFilter,
      AppCompatTextView tvItemName, AppCompatTextView tvMatching, AppCompatTextView tvOrderId,
      TextView tvPersonName, AppCompatTextView tvPrice, TextView tvQuantity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btProductDetails = btProductDetails;
    this.chart = chart;
    this.ivImage = ivImage;
    this.liMatch = liMatch;
    this.llWeekly = llWeekly;
    this.recyclerBid = recyclerBid;
    this.tvFilter = tvFilter;
    this.tvItemName = tvItemName;
    this.tvMatching = tvMatching;
    this.tvOrderId = tvOrderId;
    this.tvPersonName = tvPersonName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @NonNull
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the view is inflated with no parent and is not
    // attached. It uses whatever default component DataBindingUtil holds, which is null if none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters to the inflated view. When attachToRoot is true, the view is
    // also added to root, following LayoutInflater rules.
    return ViewDataBinding.<ActivityStockDetailsBinding>inflateInternal(inflater, R.layout.activity_stock_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStockDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no layout
    // parameters taken from one.
    return ViewDataBinding.<ActivityStockDetailsBinding>inflateInternal(inflater, R.layout.activity_stock_details, null, false, component);
  }

  public static ActivityStockDetailsBinding bind(@NonNull View view) {
    // Wraps views that are already inflated instead of creating new ones, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStockDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type for this layout id; the cast narrows it to this
    // class.
    return (ActivityStockDetailsBinding)bind(component, view, R.layout.activity_stock_details);
  }
}
