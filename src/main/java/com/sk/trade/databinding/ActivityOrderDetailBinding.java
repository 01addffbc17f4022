/*
 * Holds typed references to the twenty-nine ID-bearing views of the activity_order_detail layout.
 * These cover order and item text, trader and caller rows, price, quantity and total, status image
 * and text, the confirm, packed, shipped and delivered rows, and the cancel, invoice, share and
 * chat controls plus a progress bar. Instances come only from the static factories. inflate builds
 * a new tree, and bind wraps one that exists. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated Object-typed ones, which call
 * ViewDataBinding's helpers with R.layout.activity_order_detail fixed. The field types follow the
 * layout's widgets, not the names.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sk.trade.R;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as CardView, not a button. Clicks still go through View.setOnClickListener, but
   * Button-only methods do not apply.
   */
  @NonNull
  public final CardView btnChat;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final AppCompatButton btnPrintInvoic;

  /**
   * Also a CardView, so the same limit as btnChat applies.
   */
  @NonNull
  public final CardView btnShare;

  @NonNull
  public final AppCompatImageView ivGstFound;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ImageView ivOrderStatus;

  @NonNull
  public final LinearLayoutCompat liTrader;

  @NonNull
  public final LinearLayoutCompat llCallingView;

  /**
   * Only the widget is exposed; showing or hiding it around loading is up to the caller.
   */
  @NonNull
  public final ProgressBar progressBid;

  /**
   * Declared as a LinearLayout despite its name, and the same holds for rlDelivered, rlPacked and
   * rlShipped. Code that casts them to RelativeLayout would fail.
   */
  @NonNull
  public final LinearLayout rlConfirm;

  @NonNull
  public final LinearLayout rlDelivered;

  @NonNull
  public final LinearLayout rlPacked;

  @NonNull
  public final LinearLayout rlShipped;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDateModifay;

  @NonNull
  public final TextView tvDelivert;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvOrderId;

  @NonNull
  public final AppCompatTextView tvOrderStatus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQty;

  @NonNull
  public final TextView tvSelleMobileNo;

  @NonNull
  public final TextView tvShiped;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTrader;

  @NonNull
  public final TextView tvUserType;

  /**
   * A plain View, so only View methods such as visibility and click handling are available without
   * a cast.
   */
  @NonNull
  public final View viewCalcele;

  /**
   * Takes the twenty-nine views in alphabetical field order. Several parameters share a type, such
   * as the many TextViews, so a swapped argument would compile and quietly misroute a field.
   */
  protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, CardView btnChat, Button btnConfirm,
      AppCompatButton btnPrintInvoic, CardView btnShare, AppCompatImageView ivGstFound,
      AppCompatImageView ivImage, ImageView ivOrderStatus, LinearLayoutCompat liTrader,
      LinearLayoutCompat llCallingView, ProgressBar progressBid, LinearLayout rlConfirm,
      LinearLayout rlDelivered, LinearLayout rlPacked, LinearLayout rlShipped,
      AppCompatTextView tvDate, AppCompatTextView tvDateModifay, TextView tvDelivert,
      TextView tvItemName, TextView tvOrderId, AppCompatTextView tvOrderStatus, TextView tvPrice,
      TextView tvQty, TextView tvSelleMobileNo, TextView tvShiped, TextView tvTotal,
      TextView tvTrader, TextView tvUserType, View viewCalcele) {
    // Has to precede the field assignments, so that the base class keeps the component, root and
    // local field count first.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnChat = btnChat;
    this.btnConfirm = btnConfirm;
    this.btnPrintInvoic = btnPrintInvoic;
    this.btnShare = btnShare;
    this.ivGstFound = ivGstFound;
    this.ivImage = ivImage;
    this.ivOrderStatus = ivOrderStatus;
    this.liTrader = liTrader;
    this.llCallingView = llCallingView;
    this.progressBid = progressBid;
    this.rlConfirm = rlConfirm;
    this.rlDelivered = rlDelivered;
    this.rlPacked = rlPacked;
    this.rlShipped = rlShipped;
    this.tvDate = tvDate;
    this.tvDateModifay = tvDateModifay;
    this.tvDelivert = tvDelivert;
    this.tvItemName = tvItemName;
    this.tvOrderId = tvOrderId;
    this.tvOrderStatus = tvOrderStatus;
    this.tvPrice = tvPrice;
    this.tvQty = tvQty;
    this.tvSelleMobileNo = tvSelleMobileNo;
    this.tvShiped = tvShiped;
    this.tvTotal = tvTotal;
    this.tvTrader = tvTrader;
    this.tvUserType = tvUserType;
    this.viewCalcele = viewCalcele;
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the current default component. With attachToRoot false, root only lends layout params;
    // with true, the tree is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every three-argument inflate ends here, with the layout resource fixed and the binding
    // returned as this type.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container params until it is attached elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Forces a null parent and no attachment, the same as the one-argument inflate.
    return ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
  }

  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout, for example one set as an activity's content
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backwards compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_order_detail.
    return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
  }
}
