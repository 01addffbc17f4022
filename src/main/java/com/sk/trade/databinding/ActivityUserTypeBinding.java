/*
 * Holds typed references to four views of the user-type layout: llBuy, llSell, tvBuyerSelect and
 * tvSellerSelect. The static inflate overloads build R.layout.activity_user_type, and the bind
 * overloads wrap an existing tree. All of them delegate to ViewDataBinding with a binding
 * component, which is DataBindingUtil's default unless the caller passes one.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.trade.R;

public abstract class ActivityUserTypeBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so each reference stays fixed for the life of the
   * binding.
   */
  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llSell;

  @NonNull
  public final TextView tvBuyerSelect;

  @NonNull
  public final TextView tvSellerSelect;

  /**
   * Stores the views in the order given. _localFieldCount is handed to ViewDataBinding as the
   * number of observable fields to track.
   */
  protected ActivityUserTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llBuy, LinearLayout llSell, TextView tvBuyerSelect, TextView tvSellerSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBuy = llBuy;
    this.llSell = llSell;
    this.tvBuyerSelect = tvBuyerSelect;
    this.tvSellerSelect = tvSellerSelect;
  }

  @NonNull
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, under the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; the view is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserTypeBinding>inflateInternal(inflater, R.layout.activity_user_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached root view.
    return ViewDataBinding.<ActivityUserTypeBinding>inflateInternal(inflater, R.layout.activity_user_type, null, false, component);
  }

  public static ActivityUserTypeBinding bind(@NonNull View view) {
    // For views already inflated from this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding result to this class with a cast.
    return (ActivityUserTypeBinding)bind(component, view, R.layout.activity_user_type);
  }
}
