/*
 * Holds typed references to the four views of the trade-summary layout: swiperefresh, tab,
 * tvWallet and viewPager. The static inflate overloads build the views from
 * R.layout.activity_trade_summary, and the bind overloads wrap a tree that already exists. Every
 * overload passes a binding component to ViewDataBinding, using the default component unless the
 * caller gives one.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sk.trade.R;

public abstract class ActivityTradeSummaryBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor. The subclass fills this field from the root slot of its
   * bindings array, so it is the top of the view tree.
   */
  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The view arguments are stored in declaration order as given; _localFieldCount goes to
   * ViewDataBinding for tracking observable fields.
   */
  protected ActivityTradeSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwipeRefreshLayout swiperefresh, TabLayout tab, TextView tvWallet, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swiperefresh = swiperefresh;
    this.tab = tab;
    this.tvWallet = tvWallet;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTradeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root's layout parameters, adding it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ActivityTradeSummaryBinding>inflateInternal(inflater, R.layout.activity_trade_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTradeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new root view detached.
    return ViewDataBinding.<ActivityTradeSummaryBinding>inflateInternal(inflater, R.layout.activity_trade_summary, null, false, component);
  }

  public static ActivityTradeSummaryBinding bind(@NonNull View view) {
    // Uses the default component to wrap views that are already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradeSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding.bind's base-type result to this class.
    return (ActivityTradeSummaryBinding)bind(component, view, R.layout.activity_trade_summary);
  }
}
