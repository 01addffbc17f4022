/*
 * Holds the two ID-bearing views of the activity_notifiction layout: a RecyclerView for the
 * notifications and a TextView for the empty case. Instances come only from the static inflate and
 * bind factories. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated Object-typed ones, which call ViewDataBinding's helpers with
 * R.layout.activity_notifiction fixed. Showing one view or the other when the list is empty is
 * left to the caller, because the binding sets no visibility.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sk.trade.R;

public abstract class ActivityNotifictionBinding extends ViewDataBinding {
  /**
   * Only the view is provided; the adapter and layout manager come from the caller.
   */
  @NonNull
  public final RecyclerView rvNotifiction;

  @NonNull
  public final TextView tvDatNotFound;

  /**
   * The subclass passes the list view first and the text view second; both are stored once and
   * never reassigned.
   */
  protected ActivityNotifictionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvNotifiction, TextView tvDatNotFound) {
    // Must run first, so that the base class holds the component, root and local field count
    // before the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvNotifiction = rvNotifiction;
    this.tvDatNotFound = tvDatNotFound;
  }

  @NonNull
  public static ActivityNotifictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root only lends layout params; with true, the inflated
    // tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityNotifictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every three-argument inflate reaches this point, with the layout resource fixed and the
    // result typed as this class.
    return ViewDataBinding.<ActivityNotifictionBinding>inflateInternal(inflater, R.layout.activity_notifiction, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityNotifictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Forces a null parent and no attachment, so the returned root has no container params until
    // it is added.
    return ViewDataBinding.<ActivityNotifictionBinding>inflateInternal(inflater, R.layout.activity_notifiction, null, false, component);
  }

  @NonNull
  public static ActivityNotifictionBinding bind(@NonNull View view) {
    // Wraps a tree that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityNotifictionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_notifiction.
    return (ActivityNotifictionBinding)bind(component, view, R.layout.activity_notifiction);
  }
}
