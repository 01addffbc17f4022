/*
 * Holds typed references to the tagged views of the fragment_searche layout: a search field with
 * mic and barcode icons, four lists, a trending label, an empty-state text and a progress bar. A
 * subclass passes the views into the protected constructor. Callers obtain an instance through the
 * static inflate or bind helpers, which hand R.layout.fragment_searche to the data binding library
 * and cast the result.
 */
package com.sk.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sk.trade.R;

public abstract class FragmentSearcheBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeScan;

  @NonNull
  public final AppCompatEditText fragSearchEdt;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final ImageView mic;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final TextView relEmptyItem;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final RecyclerView rvCategoryItems;

  @NonNull
  public final RecyclerView rvItemSearch;

  @NonNull
  public final RecyclerView rvRecentSearches;

  @NonNull
  public final TextView tvTrendingitems;

  /**
   * Parameters come in field-declaration order. A subclass must match that order exactly, because
   * each argument is typed and assigned by position.
   */
  protected FragmentSearcheBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeScan, AppCompatEditText fragSearchEdt, LinearLayout ll1, ImageView mic,
      ProgressBar progressSearch, TextView relEmptyItem, RecyclerView rvBrand,
      RecyclerView rvCategoryItems, RecyclerView rvItemSearch, RecyclerView rvRecentSearches,
      TextView tvTrendingitems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeScan = barcodeScan;
    this.fragSearchEdt = fragSearchEdt;
    this.ll1 = ll1;
    this.mic = mic;
    this.progressSearch = progressSearch;
    this.relEmptyItem = relEmptyItem;
    this.rvBrand = rvBrand;
    this.rvCategoryItems = rvCategoryItems;
    this.rvItemSearch = rvItemSearch;
    this.rvRecentSearches = rvRecentSearches;
    this.tvTrendingitems = tvTrendingitems;
  }

  @NonNull
  public static FragmentSearcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_searche under root, attaching it only if attachToRoot is true, and returns
    // the binding the library builds for it.
    return ViewDataBinding.<FragmentSearcheBinding>inflateInternal(inflater, R.layout.fragment_searche, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearcheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearcheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false attach, the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentSearcheBinding>inflateInternal(inflater, R.layout.fragment_searche, null, false, component);
  }

  public static FragmentSearcheBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearcheBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the binding tag for fragment_searche, because the library finds the
    // binding class by that layout id.
    return (FragmentSearcheBinding)bind(component, view, R.layout.fragment_searche);
  }
}
