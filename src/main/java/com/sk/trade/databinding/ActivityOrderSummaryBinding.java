/*
 * Holds the two ID-bearing views of the activity_order_summary layout: a Material TabLayout and a
 * ViewPager. Instances come only from the static inflate and bind factories. The overloads without
 * a component pass DataBindingUtil's default component to the deprecated Object-typed overloads,
 * which call ViewDataBinding's helpers with R.layout.activity_order_summary fixed. The binding
 * only exposes the two views. Pages, the pager adapter and any link between tabs and pager, such
 * as TabLayout.setupWithViewPager, are left to the caller.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sk.trade.R;

public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores the tab strip and the pager once; both fields are final and never replaced.
   */
  protected ActivityOrderSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tab, ViewPager viewPager) {
    // Runs first, so the base class holds the component, root and local field count before the
    // fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only provides layout params; with true, the tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All three-argument inflates end here with this layout resource, and the binding comes back
    // as this type.
    return ViewDataBinding.<ActivityOrderSummaryBinding>inflateInternal(inflater, R.layout.activity_order_summary, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Forces a null parent and no attachment, as in the one-argument inflate.
    return ViewDataBinding.<ActivityOrderSummaryBinding>inflateInternal(inflater, R.layout.activity_order_summary, null, false, component);
  }

  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View view) {
    // Wraps an already inflated tree from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_order_summary.
    return (ActivityOrderSummaryBinding)bind(component, view, R.layout.activity_order_summary);
  }
}
