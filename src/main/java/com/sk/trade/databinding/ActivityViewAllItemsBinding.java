/*
 * Holds typed references to four views of the view-all-items layout: LLProgressBar, Probar,
 * rvViewAllItems and tvNearByItemHead. The static inflate overloads build
 * R.layout.activity_view_all_items, and the bind overloads wrap a tree that already exists. All of
 * them reach ViewDataBinding's inflateInternal or bind with a binding component, defaulting to
 * DataBindingUtil's default component. A concrete subclass must locate the views and pass them to
 * the protected constructor.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.trade.R;

/**
 * The fields are public and final, assigned once in the constructor.
 */
public abstract class ActivityViewAllItemsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout LLProgressBar;

  @NonNull
  public final ProgressBar Probar;

  @NonNull
  public final RecyclerView rvViewAllItems;

  @NonNull
  public final TextView tvNearByItemHead;

  /**
   * The four views are stored in parameter order with no checks; _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ActivityViewAllItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LLProgressBar, ProgressBar Probar, RecyclerView rvViewAllItems,
      TextView tvNearByItemHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLProgressBar = LLProgressBar;
    this.Probar = Probar;
    this.rvViewAllItems = rvViewAllItems;
    this.tvNearByItemHead = tvNearByItemHead;
  }

  @NonNull
  public static ActivityViewAllItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityViewAllItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewAllItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the new view joins root only when attachToRoot is true.
    return ViewDataBinding.<ActivityViewAllItemsBinding>inflateInternal(inflater, R.layout.activity_view_all_items, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityViewAllItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root view unattached.
    return ViewDataBinding.<ActivityViewAllItemsBinding>inflateInternal(inflater, R.layout.activity_view_all_items, null, false, component);
  }

  public static ActivityViewAllItemsBinding bind(@NonNull View view) {
    // Wraps views already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewAllItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast narrows it to this class.
    return (ActivityViewAllItemsBinding)bind(component, view, R.layout.activity_view_all_items);
  }
}
