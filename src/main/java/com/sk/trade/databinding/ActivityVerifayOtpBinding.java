/*
 * Holds typed references to the four views of the OTP-verification layout: etOpt, resendOtpTimer,
 * resendotp and submitBtn. The static inflate overloads build R.layout.activity_verifay_otp, and
 * the bind overloads wrap an existing tree. Every path reaches ViewDataBinding with a binding
 * component, which is the DataBindingUtil default when none is given.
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
import com.sk.trade.utils.OtpEditText;

public abstract class ActivityVerifayOtpBinding extends ViewDataBinding {
  /**
   * Typed as com.sk.trade.utils.OtpEditText, so the subclass cast requires the inflated view to be
   * that class.
   */
  @NonNull
  public final OtpEditText etOpt;

  @NonNull
  public final TextView resendOtpTimer;

  @NonNull
  public final TextView resendotp;

  @NonNull
  public final LinearLayout submitBtn;

  /**
   * Views are stored as passed; _localFieldCount goes to ViewDataBinding as the number of
   * observable fields.
   */
  protected ActivityVerifayOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OtpEditText etOpt, TextView resendOtpTimer, TextView resendotp, LinearLayout submitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOpt = etOpt;
    this.resendOtpTimer = resendOtpTimer;
    this.resendotp = resendotp;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static ActivityVerifayOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifayOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifayOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout parameters come from root; attaching happens only when attachToRoot is true.
    return ViewDataBinding.<ActivityVerifayOtpBinding>inflateInternal(inflater, R.layout.activity_verifay_otp, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifayOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached view.
    return ViewDataBinding.<ActivityVerifayOtpBinding>inflateInternal(inflater, R.layout.activity_verifay_otp, null, false, component);
  }

  public static ActivityVerifayOtpBinding bind(@NonNull View view) {
    // Wraps already-inflated views using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifayOtpBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding returned for this layout id to this class.
    return (ActivityVerifayOtpBinding)bind(component, view, R.layout.activity_verifay_otp);
  }
}
