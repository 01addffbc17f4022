/*
 * Maps Android layout resource ids to the data-binding classes that wrap inflated views, and maps
 * view tag strings back to those resource ids. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout id
 * into a dense local number from 1 to 92. getDataBinder then routes that number, in blocks of
 * fifty, to one of two switch methods. There the root view's tag must equal the layout's expected
 * string before the matching binding class is constructed. getLayoutId runs the inverse path
 * through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The static tables are
 * filled once when their class loads and are only read afterwards.
 */
package com.sk.trade;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sk.trade.databinding.ActivityBaseBindingImpl;
import com.sk.trade.databinding.ActivityBidBindingImpl;
import com.sk.trade.databinding.ActivityBuyNowBindingImpl;
import com.sk.trade.databinding.ActivityChatBindingImpl;
import com.sk.trade.databinding.ActivityFaqBindingImpl;
import com.sk.trade.databinding.ActivityFilterBindingImpl;
import com.sk.trade.databinding.ActivityLoginBindingImpl;
import com.sk.trade.databinding.ActivityMainBindingImpl;
import com.sk.trade.databinding.ActivityMyBidDetailBindingImpl;
import com.sk.trade.databinding.ActivityNotifictionBindingImpl;
import com.sk.trade.databinding.ActivityOrderDetailBindingImpl;
import com.sk.trade.databinding.ActivityOrderSummaryBindingImpl;
import com.sk.trade.databinding.ActivityProfileBindingImpl;
import com.sk.trade.databinding.ActivityRateSellerBindingImpl;
import com.sk.trade.databinding.ActivityRefralBindingImpl;
import com.sk.trade.databinding.ActivitySearchBindingImpl;
import com.sk.trade.databinding.ActivitySearchProductBindingImpl;
import com.sk.trade.databinding.ActivitySettingBindingImpl;
import com.sk.trade.databinding.ActivitySignUpPageBindingImpl;
import com.sk.trade.databinding.ActivitySignWithOptBindingImpl;
import com.sk.trade.databinding.ActivityStockDetailsBindingImpl;
import com.sk.trade.databinding.ActivityTradeSummaryBindingImpl;
import com.sk.trade.databinding.ActivityUserTypeBindingImpl;
import com.sk.trade.databinding.ActivityVerifayOtpBindingImpl;
import com.sk.trade.databinding.ActivityViewAllItemsBindingImpl;
import com.sk.trade.databinding.BottomSheetPaymentBindingImpl;
import com.sk.trade.databinding.DeliveryChargePopupBindingImpl;
import com.sk.trade.databinding.DialogAppKnowlageBindingImpl;
import com.sk.trade.databinding.DialogApplayingForSellBindingImpl;
import com.sk.trade.databinding.DialogApplayingUpdateBindingImpl;
import com.sk.trade.databinding.DialogGstNoBindingImpl;
import com.sk.trade.databinding.DialogHelpBindingImpl;
import com.sk.trade.databinding.DialogOrderConfirmBindingImpl;
import com.sk.trade.databinding.DialogRequestBindingImpl;
import com.sk.trade.databinding.DialogUpdateBindingImpl;
import com.sk.trade.databinding.FragmentBidItemBindingImpl;
import com.sk.trade.databinding.FragmentBuyOrderSummaryBindingImpl;
import com.sk.trade.databinding.FragmentBuyTradersBindingImpl;
import com.sk.trade.databinding.FragmentChatContectBindingImpl;
import com.sk.trade.databinding.FragmentDemandItemBindingImpl;
import com.sk.trade.databinding.FragmentHomeBindingImpl;
import com.sk.trade.databinding.FragmentLastMonthSummaryBindingImpl;
import com.sk.trade.databinding.FragmentMonthSummaryBindingImpl;
import com.sk.trade.databinding.FragmentMyOrderBindingImpl;
import com.sk.trade.databinding.FragmentMyTradeBidBindingImpl;
import com.sk.trade.databinding.FragmentMyTradeBindingImpl;
import com.sk.trade.databinding.FragmentMyTradeOrderBindingImpl;
import com.sk.trade.databinding.FragmentProductDetailsBindingImpl;
import com.sk.trade.databinding.FragmentRequestSellerBindingImpl;
import com.sk.trade.databinding.FragmentSearchHomeBindingImpl;
import com.sk.trade.databinding.FragmentSearcheBindingImpl;
import com.sk.trade.databinding.FragmentSellOnSkBindingImpl;
import com.sk.trade.databinding.FragmentSellOrderSummaryBindingImpl;
import com.sk.trade.databinding.FragmentSellTradersBindingImpl;
import com.sk.trade.databinding.FragmentSellerDetailBindingImpl;
import com.sk.trade.databinding.FragmentShowWishListBindingImpl;
import com.sk.trade.databinding.FragmentSummaryBindingImpl;
import com.sk.trade.databinding.FragmentTodaySummaryBindingImpl;
import com.sk.trade.databinding.FragmentWishListBindingImpl;
import com.sk.trade.databinding.ItamBidListBindingImpl;
import com.sk.trade.databinding.ItamChatContactBindingImpl;
import com.sk.trade.databinding.ItamFavouritListBindingImpl;
import com.sk.trade.databinding.ItamFilterCategoryBindingImpl;
import com.sk.trade.databinding.ItamMachingListBindingImpl;
import com.sk.trade.databinding.ItamTradeBindingImpl;
import com.sk.trade.databinding.ItamWishListBindingImpl;
import com.sk.trade.databinding.ItemMyTradeBidBindingImpl;
import com.sk.trade.databinding.ItemMyTradeOrderBindingImpl;
import com.sk.trade.databinding.ItemNotifictionViewBindingImpl;
import com.sk.trade.databinding.ItemOfferViewBindingImpl;
import com.sk.trade.databinding.ItemPaymentMethodBindingImpl;
import com.sk.trade.databinding.ItemRecentPurchasedViewBindingImpl;
import com.sk.trade.databinding.ItemSearchCategoryBindingImpl;
import com.sk.trade.databinding.ItemSearchHistoryBindingImpl;
import com.sk.trade.databinding.ItemSellerDetailBindingImpl;
import com.sk.trade.databinding.ItemSellerMachingBindingImpl;
import com.sk.trade.databinding.ItemShowWishBindingImpl;
import com.sk.trade.databinding.ItemShowWishListBindingImpl;
import com.sk.trade.databinding.ItemShowWishListWBindingImpl;
import com.sk.trade.databinding.ItemStockMachingBindingImpl;
import com.sk.trade.databinding.ItemTradeSummaryBindingImpl;
import com.sk.trade.databinding.ItemsBrandListBindingImpl;
import com.sk.trade.databinding.ItemsCategoryListBindingImpl;
import com.sk.trade.databinding.ItemsInvoiceViewBindingImpl;
import com.sk.trade.databinding.ListSearchViewBindingImpl;
import com.sk.trade.databinding.ListSellOnSkBindingImpl;
import com.sk.trade.databinding.MyMessageBindingImpl;
import com.sk.trade.databinding.SellerDetailsBindingImpl;
import com.sk.trade.databinding.TermsAndCondiPopupBindingImpl;
import com.sk.trade.databinding.TermsAndVerifayPopupBindingImpl;
import com.sk.trade.databinding.TheirMessageBindingImpl;
import com.sk.trade.databinding.ThermalPrintPopupBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, so its overridden methods are the entry points; the
 * private constants, tables and helpers exist only to serve them. The class declares no instance
 * fields, so every instance answers identically from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run without gaps from 1 to 92, in the same order as the puts, the switch
   * cases and the tag entries below. 0 is left unused because SparseIntArray.get returns 0 for a
   * missing key, so a local number of 0 means the layout is not handled here. Adding a layout
   * takes four entries kept in step: a constant, a put, a switch case and a tag entry.
   */
  private static final int LAYOUT_ACTIVITYBASE = 1;

  private static final int LAYOUT_ACTIVITYBID = 2;

  private static final int LAYOUT_ACTIVITYBUYNOW = 3;

  private static final int LAYOUT_ACTIVITYCHAT = 4;

  private static final int LAYOUT_ACTIVITYFAQ = 5;

  private static final int LAYOUT_ACTIVITYFILTER = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMYBIDDETAIL = 9;

  private static final int LAYOUT_ACTIVITYNOTIFICTION = 10;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 11;

  private static final int LAYOUT_ACTIVITYORDERSUMMARY = 12;

  private static final int LAYOUT_ACTIVITYPROFILE = 13;

  private static final int LAYOUT_ACTIVITYRATESELLER = 14;

  private static final int LAYOUT_ACTIVITYREFRAL = 15;

  private static final int LAYOUT_ACTIVITYSEARCH = 16;

  private static final int LAYOUT_ACTIVITYSEARCHPRODUCT = 17;

  private static final int LAYOUT_ACTIVITYSETTING = 18;

  private static final int LAYOUT_ACTIVITYSIGNUPPAGE = 19;

  private static final int LAYOUT_ACTIVITYSIGNWITHOPT = 20;

  private static final int LAYOUT_ACTIVITYSTOCKDETAILS = 21;

  private static final int LAYOUT_ACTIVITYTRADESUMMARY = 22;

  private static final int LAYOUT_ACTIVITYUSERTYPE = 23;

  private static final int LAYOUT_ACTIVITYVERIFAYOTP = 24;

  private static final int LAYOUT_ACTIVITYVIEWALLITEMS = 25;

  private static final int LAYOUT_BOTTOMSHEETPAYMENT = 26;

  private static final int LAYOUT_DELIVERYCHARGEPOPUP = 27;

  private static final int LAYOUT_DIALOGAPPKNOWLAGE = 28;

  private static final int LAYOUT_DIALOGAPPLAYINGFORSELL = 29;

  private static final int LAYOUT_DIALOGAPPLAYINGUPDATE = 30;

  private static final int LAYOUT_DIALOGGSTNO = 31;

  private static final int LAYOUT_DIALOGHELP = 32;

  private static final int LAYOUT_DIALOGORDERCONFIRM = 33;

  private static final int LAYOUT_DIALOGREQUEST = 34;

  private static final int LAYOUT_DIALOGUPDATE = 35;

  private static final int LAYOUT_FRAGMENTBIDITEM = 36;

  private static final int LAYOUT_FRAGMENTBUYORDERSUMMARY = 37;

  private static final int LAYOUT_FRAGMENTBUYTRADERS = 38;

  private static final int LAYOUT_FRAGMENTCHATCONTECT = 39;

  private static final int LAYOUT_FRAGMENTDEMANDITEM = 40;

  private static final int LAYOUT_FRAGMENTHOME = 41;

  private static final int LAYOUT_FRAGMENTLASTMONTHSUMMARY = 42;

  private static final int LAYOUT_FRAGMENTMONTHSUMMARY = 43;

  private static final int LAYOUT_FRAGMENTMYORDER = 44;

  private static final int LAYOUT_FRAGMENTMYTRADE = 45;

  private static final int LAYOUT_FRAGMENTMYTRADEBID = 46;

  private static final int LAYOUT_FRAGMENTMYTRADEORDER = 47;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 48;

  private static final int LAYOUT_FRAGMENTREQUESTSELLER = 49;

  /**
   * 50 is the last number served by internalGetViewDataBinding0, since (50 - 1) / 50 is 0 in
   * integer division. Inserting a constant before this one shifts a layout across the boundary,
   * and its case must then move to the other method.
   */
  private static final int LAYOUT_FRAGMENTSEARCHHOME = 50;

  /**
   * 51 is the first number served by internalGetViewDataBinding1, because (51 - 1) / 50 equals 1.
   */
  private static final int LAYOUT_FRAGMENTSEARCHE = 51;

  private static final int LAYOUT_FRAGMENTSELLONSK = 52;

  private static final int LAYOUT_FRAGMENTSELLORDERSUMMARY = 53;

  private static final int LAYOUT_FRAGMENTSELLTRADERS = 54;

  private static final int LAYOUT_FRAGMENTSELLERDETAIL = 55;

  private static final int LAYOUT_FRAGMENTSHOWWISHLIST = 56;

  private static final int LAYOUT_FRAGMENTSUMMARY = 57;

  private static final int LAYOUT_FRAGMENTTODAYSUMMARY = 58;

  private static final int LAYOUT_FRAGMENTWISHLIST = 59;

  private static final int LAYOUT_ITAMBIDLIST = 60;

  private static final int LAYOUT_ITAMCHATCONTACT = 61;

  private static final int LAYOUT_ITAMFAVOURITLIST = 62;

  private static final int LAYOUT_ITAMFILTERCATEGORY = 63;

  private static final int LAYOUT_ITAMMACHINGLIST = 64;

  private static final int LAYOUT_ITAMTRADE = 65;

  private static final int LAYOUT_ITAMWISHLIST = 66;

  private static final int LAYOUT_ITEMMYTRADEBID = 67;

  private static final int LAYOUT_ITEMMYTRADEORDER = 68;

  private static final int LAYOUT_ITEMNOTIFICTIONVIEW = 69;

  private static final int LAYOUT_ITEMOFFERVIEW = 70;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 71;

  private static final int LAYOUT_ITEMRECENTPURCHASEDVIEW = 72;

  private static final int LAYOUT_ITEMSEARCHCATEGORY = 73;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 74;

  private static final int LAYOUT_ITEMSELLERDETAIL = 75;

  private static final int LAYOUT_ITEMSELLERMACHING = 76;

  private static final int LAYOUT_ITEMSHOWWISH = 77;

  private static final int LAYOUT_ITEMSHOWWISHLIST = 78;

  private static final int LAYOUT_ITEMSHOWWISHLISTW = 79;

  private static final int LAYOUT_ITEMSTOCKMACHING = 80;

  private static final int LAYOUT_ITEMTRADESUMMARY = 81;

  private static final int LAYOUT_ITEMSBRANDLIST = 82;

  private static final int LAYOUT_ITEMSCATEGORYLIST = 83;

  private static final int LAYOUT_ITEMSINVOICEVIEW = 84;

  private static final int LAYOUT_LISTSEARCHVIEW = 85;

  private static final int LAYOUT_LISTSELLONSK = 86;

  private static final int LAYOUT_MYMESSAGE = 87;

  private static final int LAYOUT_SELLERDETAILS = 88;

  private static final int LAYOUT_TERMSANDCONDIPOPUP = 89;

  private static final int LAYOUT_TERMSANDVERIFAYPOPUP = 90;

  private static final int LAYOUT_THEIRMESSAGE = 91;

  /**
   * 92 is the highest local number and gives method index (92 - 1) / 50 = 1, so the two helper
   * methods cover the whole range. A 101st layout would give index 2, which needs a third helper
   * and a third case in getDataBinder.
   */
  private static final int LAYOUT_THERMALPRINTPOPUP = 92;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 92 equals the number of puts in the static block. get does a binary search over the sorted
   * keys, and any id that was never put comes back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(92);

  static {
    // Runs once when the class is initialised, so the table is complete before any getDataBinder
    // call can read it. Each put pairs one resource id with one local number; a second put with
    // the same key would replace the earlier value rather than add an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bid, LAYOUT_ACTIVITYBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_now, LAYOUT_ACTIVITYBUYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bid_detail, LAYOUT_ACTIVITYMYBIDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifiction, LAYOUT_ACTIVITYNOTIFICTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_summary, LAYOUT_ACTIVITYORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rate_seller, LAYOUT_ACTIVITYRATESELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refral, LAYOUT_ACTIVITYREFRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_product, LAYOUT_ACTIVITYSEARCHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up_page, LAYOUT_ACTIVITYSIGNUPPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_with_opt, LAYOUT_ACTIVITYSIGNWITHOPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stock_details, LAYOUT_ACTIVITYSTOCKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trade_summary, LAYOUT_ACTIVITYTRADESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_type, LAYOUT_ACTIVITYUSERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verifay_otp, LAYOUT_ACTIVITYVERIFAYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_all_items, LAYOUT_ACTIVITYVIEWALLITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_payment, LAYOUT_BOTTOMSHEETPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delivery_charge_popup, LAYOUT_DELIVERYCHARGEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_knowlage, LAYOUT_DIALOGAPPKNOWLAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_applaying_for_sell, LAYOUT_DIALOGAPPLAYINGFORSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_applaying_update, LAYOUT_DIALOGAPPLAYINGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_gst_no, LAYOUT_DIALOGGSTNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_help, LAYOUT_DIALOGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_order_confirm, LAYOUT_DIALOGORDERCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_request, LAYOUT_DIALOGREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update, LAYOUT_DIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bid_item, LAYOUT_FRAGMENTBIDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_order_summary, LAYOUT_FRAGMENTBUYORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_traders, LAYOUT_FRAGMENTBUYTRADERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_contect, LAYOUT_FRAGMENTCHATCONTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demand_item, LAYOUT_FRAGMENTDEMANDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_last_month_summary, LAYOUT_FRAGMENTLASTMONTHSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_month_summary, LAYOUT_FRAGMENTMONTHSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_order, LAYOUT_FRAGMENTMYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_trade, LAYOUT_FRAGMENTMYTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_trade_bid, LAYOUT_FRAGMENTMYTRADEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_trade_order, LAYOUT_FRAGMENTMYTRADEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_seller, LAYOUT_FRAGMENTREQUESTSELLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_home, LAYOUT_FRAGMENTSEARCHHOME);
    // This is the first put whose value falls in the second block, so layouts from here on are
    // resolved by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_searche, LAYOUT_FRAGMENTSEARCHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sell_on_sk, LAYOUT_FRAGMENTSELLONSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sell_order_summary, LAYOUT_FRAGMENTSELLORDERSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sell_traders, LAYOUT_FRAGMENTSELLTRADERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_seller_detail, LAYOUT_FRAGMENTSELLERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_wish_list, LAYOUT_FRAGMENTSHOWWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_summary, LAYOUT_FRAGMENTTODAYSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wish_list, LAYOUT_FRAGMENTWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_bid_list, LAYOUT_ITAMBIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_chat_contact, LAYOUT_ITAMCHATCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_favourit_list, LAYOUT_ITAMFAVOURITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_filter_category, LAYOUT_ITAMFILTERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_maching_list, LAYOUT_ITAMMACHINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_trade, LAYOUT_ITAMTRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.itam_wish_list, LAYOUT_ITAMWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_trade_bid, LAYOUT_ITEMMYTRADEBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_trade_order, LAYOUT_ITEMMYTRADEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notifiction_view, LAYOUT_ITEMNOTIFICTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_offer_view, LAYOUT_ITEMOFFERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recent_purchased_view, LAYOUT_ITEMRECENTPURCHASEDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_category, LAYOUT_ITEMSEARCHCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seller_detail, LAYOUT_ITEMSELLERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_seller_maching, LAYOUT_ITEMSELLERMACHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_wish, LAYOUT_ITEMSHOWWISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_wish_list, LAYOUT_ITEMSHOWWISHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_show_wish_list_w, LAYOUT_ITEMSHOWWISHLISTW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_maching, LAYOUT_ITEMSTOCKMACHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_summary, LAYOUT_ITEMTRADESUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_brand_list, LAYOUT_ITEMSBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_category_list, LAYOUT_ITEMSCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_invoice_view, LAYOUT_ITEMSINVOICEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_search_view, LAYOUT_LISTSEARCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_sell_on_sk, LAYOUT_LISTSELLONSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_message, LAYOUT_MYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seller_details, LAYOUT_SELLERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_and_condi_popup, LAYOUT_TERMSANDCONDIPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.terms_and_verifay_popup, LAYOUT_TERMSANDVERIFAYPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.their_message, LAYOUT_THEIRMESSAGE);
    // This is the last entry; after the block the table holds one key per local number, provided
    // the resource ids are distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thermal_print_popup, LAYOUT_THERMALPRINTPOPUP);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the view tag with the one
   * string its layout expects, then either returns a new binding or throws. For any number in that
   * range the method therefore never reaches the trailing return. The caller has already rejected
   * a null tag before calling this.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The switch works on local numbers rather than resource ids, which keeps every case label a
    // compile-time constant declared in this class.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYBASE: {
        // The string literal is the receiver of equals, so a tag that is not a String compares as
        // false instead of causing a cast error, and the case then throws
        // IllegalArgumentException. The comparison is exact and case-sensitive.
        if ("layout/activity_base_0".equals(tag)) {
          return new ActivityBaseBindingImpl(component, view);
        }
        // Reaching this line means the view's tag is not the string this layout expects. The
        // message names the expected layout and appends the received tag through string
        // concatenation, which calls its toString.
        throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBID: {
        if ("layout/activity_bid_0".equals(tag)) {
          return new ActivityBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUYNOW: {
        if ("layout/activity_buy_now_0".equals(tag)) {
          return new ActivityBuyNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_buy_now is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHAT: {
        if ("layout/activity_chat_0".equals(tag)) {
          return new ActivityChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Example: getDataBinder with R.layout.activity_main looks up local number 8, and (8 - 1) /
      // 50 gives 0, so control arrives here. A root view tagged "layout/activity_main_0" yields an
      // ActivityMainBindingImpl. A view tagged "layout/activity_login_0" instead throws, with that
      // tag in the message.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYBIDDETAIL: {
        if ("layout/activity_my_bid_detail_0".equals(tag)) {
          return new ActivityMyBidDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_bid_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICTION: {
        if ("layout/activity_notifiction_0".equals(tag)) {
          return new ActivityNotifictionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notifiction is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERSUMMARY: {
        if ("layout/activity_order_summary_0".equals(tag)) {
          return new ActivityOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRATESELLER: {
        if ("layout/activity_rate_seller_0".equals(tag)) {
          return new ActivityRateSellerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_seller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFRAL: {
        if ("layout/activity_refral_0".equals(tag)) {
          return new ActivityRefralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHPRODUCT: {
        if ("layout/activity_search_product_0".equals(tag)) {
          return new ActivitySearchProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUPPAGE: {
        if ("layout/activity_sign_up_page_0".equals(tag)) {
          return new ActivitySignUpPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNWITHOPT: {
        if ("layout/activity_sign_with_opt_0".equals(tag)) {
          return new ActivitySignWithOptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_with_opt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOCKDETAILS: {
        if ("layout/activity_stock_details_0".equals(tag)) {
          return new ActivityStockDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRADESUMMARY: {
        if ("layout/activity_trade_summary_0".equals(tag)) {
          return new ActivityTradeSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trade_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERTYPE: {
        if ("layout/activity_user_type_0".equals(tag)) {
          return new ActivityUserTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFAYOTP: {
        if ("layout/activity_verifay_otp_0".equals(tag)) {
          return new ActivityVerifayOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verifay_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIEWALLITEMS: {
        if ("layout/activity_view_all_items_0".equals(tag)) {
          return new ActivityViewAllItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_all_items is invalid. Received: " + tag);
      }
      // Nothing in this mapper depends on the layout name prefix; this case applies the same tag
      // test as every activity and fragment case.
      case  LAYOUT_BOTTOMSHEETPAYMENT: {
        if ("layout/bottom_sheet_payment_0".equals(tag)) {
          return new BottomSheetPaymentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_DELIVERYCHARGEPOPUP: {
        if ("layout/delivery_charge_popup_0".equals(tag)) {
          return new DeliveryChargePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for delivery_charge_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPKNOWLAGE: {
        if ("layout/dialog_app_knowlage_0".equals(tag)) {
          return new DialogAppKnowlageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_knowlage is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPLAYINGFORSELL: {
        if ("layout/dialog_applaying_for_sell_0".equals(tag)) {
          return new DialogApplayingForSellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_applaying_for_sell is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAPPLAYINGUPDATE: {
        if ("layout/dialog_applaying_update_0".equals(tag)) {
          return new DialogApplayingUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_applaying_update is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGSTNO: {
        if ("layout/dialog_gst_no_0".equals(tag)) {
          return new DialogGstNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gst_no is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHELP: {
        if ("layout/dialog_help_0".equals(tag)) {
          return new DialogHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_help is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGORDERCONFIRM: {
        if ("layout/dialog_order_confirm_0".equals(tag)) {
          return new DialogOrderConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_order_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREQUEST: {
        if ("layout/dialog_request_0".equals(tag)) {
          return new DialogRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_request is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPDATE: {
        if ("layout/dialog_update_0".equals(tag)) {
          return new DialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBIDITEM: {
        if ("layout/fragment_bid_item_0".equals(tag)) {
          return new FragmentBidItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bid_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYORDERSUMMARY: {
        if ("layout/fragment_buy_order_summary_0".equals(tag)) {
          return new FragmentBuyOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYTRADERS: {
        if ("layout/fragment_buy_traders_0".equals(tag)) {
          return new FragmentBuyTradersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buy_traders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATCONTECT: {
        if ("layout/fragment_chat_contect_0".equals(tag)) {
          return new FragmentChatContectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_contect is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEMANDITEM: {
        if ("layout/fragment_demand_item_0".equals(tag)) {
          return new FragmentDemandItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_demand_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLASTMONTHSUMMARY: {
        if ("layout/fragment_last_month_summary_0".equals(tag)) {
          return new FragmentLastMonthSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_last_month_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONTHSUMMARY: {
        if ("layout/fragment_month_summary_0".equals(tag)) {
          return new FragmentMonthSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_month_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYORDER: {
        if ("layout/fragment_my_order_0".equals(tag)) {
          return new FragmentMyOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTRADE: {
        if ("layout/fragment_my_trade_0".equals(tag)) {
          return new FragmentMyTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTRADEBID: {
        if ("layout/fragment_my_trade_bid_0".equals(tag)) {
          return new FragmentMyTradeBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_trade_bid is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYTRADEORDER: {
        if ("layout/fragment_my_trade_order_0".equals(tag)) {
          return new FragmentMyTradeOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_trade_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
        if ("layout/fragment_product_details_0".equals(tag)) {
          return new FragmentProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREQUESTSELLER: {
        if ("layout/fragment_request_seller_0".equals(tag)) {
          return new FragmentRequestSellerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_request_seller is invalid. Received: " + tag);
      }
      // This is local number 50, the last case in this method; getDataBinder never passes numbers
      // of 51 or above here.
      case  LAYOUT_FRAGMENTSEARCHHOME: {
        if ("layout/fragment_search_home_0".equals(tag)) {
          return new FragmentSearchHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_home is invalid. Received: " + tag);
      }
    }
    // Reached only for a local number outside 1 to 50, which getDataBinder's routing does not
    // produce; the null then passes straight back to its caller.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 92 in the same way as internalGetViewDataBinding0.
   * An exact tag match constructs the binding, a mismatch throws IllegalArgumentException, and a
   * number with no case returns null.
   */
  private  ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Example: R.layout.fragment_searche looks up local number 51, and (51 - 1) / 50 = 1 selects
      // this method. The tag "layout/fragment_searche_0" then produces a
      // FragmentSearcheBindingImpl.
      case  LAYOUT_FRAGMENTSEARCHE: {
        if ("layout/fragment_searche_0".equals(tag)) {
          return new FragmentSearcheBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_searche is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELLONSK: {
        if ("layout/fragment_sell_on_sk_0".equals(tag)) {
          return new FragmentSellOnSkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sell_on_sk is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELLORDERSUMMARY: {
        if ("layout/fragment_sell_order_summary_0".equals(tag)) {
          return new FragmentSellOrderSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sell_order_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELLTRADERS: {
        if ("layout/fragment_sell_traders_0".equals(tag)) {
          return new FragmentSellTradersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sell_traders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELLERDETAIL: {
        if ("layout/fragment_seller_detail_0".equals(tag)) {
          return new FragmentSellerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_seller_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWWISHLIST: {
        if ("layout/fragment_show_wish_list_0".equals(tag)) {
          return new FragmentShowWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_wish_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUMMARY: {
        if ("layout/fragment_summary_0".equals(tag)) {
          return new FragmentSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTODAYSUMMARY: {
        if ("layout/fragment_today_summary_0".equals(tag)) {
          return new FragmentTodaySummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISHLIST: {
        if ("layout/fragment_wish_list_0".equals(tag)) {
          return new FragmentWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wish_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMBIDLIST: {
        if ("layout/itam_bid_list_0".equals(tag)) {
          return new ItamBidListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_bid_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMCHATCONTACT: {
        if ("layout/itam_chat_contact_0".equals(tag)) {
          return new ItamChatContactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_chat_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMFAVOURITLIST: {
        if ("layout/itam_favourit_list_0".equals(tag)) {
          return new ItamFavouritListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_favourit_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMFILTERCATEGORY: {
        if ("layout/itam_filter_category_0".equals(tag)) {
          return new ItamFilterCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_filter_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMMACHINGLIST: {
        if ("layout/itam_maching_list_0".equals(tag)) {
          return new ItamMachingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_maching_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMTRADE: {
        if ("layout/itam_trade_0".equals(tag)) {
          return new ItamTradeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_trade is invalid. Received: " + tag);
      }
      case  LAYOUT_ITAMWISHLIST: {
        if ("layout/itam_wish_list_0".equals(tag)) {
          return new ItamWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for itam_wish_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTRADEBID: {
        if ("layout/item_my_trade_bid_0".equals(tag)) {
          return new ItemMyTradeBidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trade_bid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYTRADEORDER: {
        if ("layout/item_my_trade_order_0".equals(tag)) {
          return new ItemMyTradeOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_trade_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNOTIFICTIONVIEW: {
        if ("layout/item_notifiction_view_0".equals(tag)) {
          return new ItemNotifictionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notifiction_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFFERVIEW: {
        if ("layout/item_offer_view_0".equals(tag)) {
          return new ItemOfferViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTMETHOD: {
        if ("layout/item_payment_method_0".equals(tag)) {
          return new ItemPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECENTPURCHASEDVIEW: {
        if ("layout/item_recent_purchased_view_0".equals(tag)) {
          return new ItemRecentPurchasedViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_purchased_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHCATEGORY: {
        if ("layout/item_search_category_0".equals(tag)) {
          return new ItemSearchCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORY: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELLERDETAIL: {
        if ("layout/item_seller_detail_0".equals(tag)) {
          return new ItemSellerDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seller_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELLERMACHING: {
        if ("layout/item_seller_maching_0".equals(tag)) {
          return new ItemSellerMachingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_seller_maching is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWWISH: {
        if ("layout/item_show_wish_0".equals(tag)) {
          return new ItemShowWishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_wish is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWWISHLIST: {
        if ("layout/item_show_wish_list_0".equals(tag)) {
          return new ItemShowWishListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_wish_list is invalid. Received: " + tag);
      }
      // item_show_wish_list and item_show_wish_list_w differ only by the trailing _w. Because the
      // equals test is exact, each tag is accepted by its own case alone, and one layout's view
      // passed with the other's id throws.
      case  LAYOUT_ITEMSHOWWISHLISTW: {
        if ("layout/item_show_wish_list_w_0".equals(tag)) {
          return new ItemShowWishListWBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_wish_list_w is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKMACHING: {
        if ("layout/item_stock_maching_0".equals(tag)) {
          return new ItemStockMachingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_maching is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRADESUMMARY: {
        if ("layout/item_trade_summary_0".equals(tag)) {
          return new ItemTradeSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trade_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSBRANDLIST: {
        if ("layout/items_brand_list_0".equals(tag)) {
          return new ItemsBrandListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for items_brand_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSCATEGORYLIST: {
        if ("layout/items_category_list_0".equals(tag)) {
          return new ItemsCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for items_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSINVOICEVIEW: {
        if ("layout/items_invoice_view_0".equals(tag)) {
          return new ItemsInvoiceViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for items_invoice_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSEARCHVIEW: {
        if ("layout/list_search_view_0".equals(tag)) {
          return new ListSearchViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_search_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSELLONSK: {
        if ("layout/list_sell_on_sk_0".equals(tag)) {
          return new ListSellOnSkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_sell_on_sk is invalid. Received: " + tag);
      }
      case  LAYOUT_MYMESSAGE: {
        if ("layout/my_message_0".equals(tag)) {
          return new MyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_message is invalid. Received: " + tag);
      }
      case  LAYOUT_SELLERDETAILS: {
        if ("layout/seller_details_0".equals(tag)) {
          return new SellerDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for seller_details is invalid. Received: " + tag);
      }
      case  LAYOUT_TERMSANDCONDIPOPUP: {
        if ("layout/terms_and_condi_popup_0".equals(tag)) {
          return new TermsAndCondiPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_and_condi_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_TERMSANDVERIFAYPOPUP: {
        if ("layout/terms_and_verifay_popup_0".equals(tag)) {
          return new TermsAndVerifayPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for terms_and_verifay_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_THEIRMESSAGE: {
        if ("layout/their_message_0".equals(tag)) {
          return new TheirMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for their_message is invalid. Received: " + tag);
      }
      // This is local number 92, the highest in the table and the final case of the second block.
      case  LAYOUT_THERMALPRINTPOPUP: {
        if ("layout/thermal_print_popup_0".equals(tag)) {
          return new ThermalPrintPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for thermal_print_popup is invalid. Received: " + tag);
      }
    }
    // Only numbers from 1 to 50, or above 92, fall through to here. getDataBinder sends 1 to 50 to
    // the other helper and never produces a number above 92.
    return null;
  }

  /**
   * Entry point for a single root view. It resolves the resource id to a local number, requires
   * the view to carry a tag, then hands off to the helper that owns that number's block. For a
   * layout in the table the result is a new binding or an exception. For a layout not in the table
   * the result is null, and the view's tag is never read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put comes back as 0 from the SparseIntArray, and 0 fails the test
    // below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number proves the layout is registered, since the smallest stored value is
    // 1.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked here, before dispatch, so a missing tag raises this RuntimeException with its own
      // message. Without it, the failed equals in the chosen case would raise the per-layout
      // IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids start at 1 and are split across the two lookup methods in blocks of 50.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // With 92 local numbers the index is only ever 0 or 1, so both reachable values have a case.
      // If the range grew past 100, index 2 would match no case and fall through to the null
      // return.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload for a binding built over several root views. Whatever it receives, it either returns
   * null or throws. For a registered layout it demands a tag on the first view and throws if that
   * tag is missing, but it constructs no binding in either case, since none of the switch cases is
   * reached from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Runs before views[0] is read below: a null or empty array returns null before the table is
    // consulted, so the index access has an element to read.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resolution as in the single-view overload; an unregistered id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other elements of the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse direction: turns a root view tag string into the R.layout id it is paired with. Null,
   * and any string absent from InnerLayoutIdLookup, both give 0, the same not-found value that
   * INTERNAL_LAYOUT_ID_LOOKUP produces. Example: "layout/activity_faq_0" gives
   * R.layout.activity_faq, while "layout/activity_faq" without the suffix gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key, but none is stored. The early return gives the not-found 0
    // without touching the map, so InnerLayoutIdLookup is not loaded for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initialiser, so the
    // reverse table is built on first use rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing; converting a missing entry straight to int would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name using InnerBrLookup. Only id 0 is stored and
   * gives "_all". Any other id returns null, because SparseArray.get yields null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. A new list holding one library mapper is built on
   * every call, so each caller receives a fresh list, and changes to it do not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 equals the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because it has the same simple name as this class, so an import
    // would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable name table. Because it is a separate nested class, its static
   * block runs on the first use of sKeys, from convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 equals the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is paired with "_all"; this is the only entry, so every other id reads as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-resource-id table read by getLayoutId. Its keys are the same strings the
   * switch cases compare against. Its values are the same R.layout ids that key
   * INTERNAL_LAYOUT_ID_LOOKUP, so a tag found here leads back to the case that accepts it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap is used because the keys are strings rather than ints; the initial capacity of 92
     * equals the number of puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(92);

    static {
      // Each key must match the literal in the corresponding switch case character for character.
      // If the two spellings differed, getLayoutId could resolve a tag that getDataBinder then
      // rejects, or getDataBinder could accept a tag that getLayoutId reports as 0.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_bid_0", R.layout.activity_bid);
      sKeys.put("layout/activity_buy_now_0", R.layout.activity_buy_now);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_faq_0", R.layout.activity_faq);
      sKeys.put("layout/activity_filter_0", R.layout.activity_filter);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_my_bid_detail_0", R.layout.activity_my_bid_detail);
      sKeys.put("layout/activity_notifiction_0", R.layout.activity_notifiction);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_summary_0", R.layout.activity_order_summary);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/activity_rate_seller_0", R.layout.activity_rate_seller);
      sKeys.put("layout/activity_refral_0", R.layout.activity_refral);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_product_0", R.layout.activity_search_product);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sign_up_page_0", R.layout.activity_sign_up_page);
      sKeys.put("layout/activity_sign_with_opt_0", R.layout.activity_sign_with_opt);
      sKeys.put("layout/activity_stock_details_0", R.layout.activity_stock_details);
      sKeys.put("layout/activity_trade_summary_0", R.layout.activity_trade_summary);
      sKeys.put("layout/activity_user_type_0", R.layout.activity_user_type);
      sKeys.put("layout/activity_verifay_otp_0", R.layout.activity_verifay_otp);
      sKeys.put("layout/activity_view_all_items_0", R.layout.activity_view_all_items);
      sKeys.put("layout/bottom_sheet_payment_0", R.layout.bottom_sheet_payment);
      sKeys.put("layout/delivery_charge_popup_0", R.layout.delivery_charge_popup);
      sKeys.put("layout/dialog_app_knowlage_0", R.layout.dialog_app_knowlage);
      sKeys.put("layout/dialog_applaying_for_sell_0", R.layout.dialog_applaying_for_sell);
      sKeys.put("layout/dialog_applaying_update_0", R.layout.dialog_applaying_update);
      sKeys.put("layout/dialog_gst_no_0", R.layout.dialog_gst_no);
      sKeys.put("layout/dialog_help_0", R.layout.dialog_help);
      sKeys.put("layout/dialog_order_confirm_0", R.layout.dialog_order_confirm);
      sKeys.put("layout/dialog_request_0", R.layout.dialog_request);
      sKeys.put("layout/dialog_update_0", R.layout.dialog_update);
      sKeys.put("layout/fragment_bid_item_0", R.layout.fragment_bid_item);
      sKeys.put("layout/fragment_buy_order_summary_0", R.layout.fragment_buy_order_summary);
      sKeys.put("layout/fragment_buy_traders_0", R.layout.fragment_buy_traders);
      sKeys.put("layout/fragment_chat_contect_0", R.layout.fragment_chat_contect);
      sKeys.put("layout/fragment_demand_item_0", R.layout.fragment_demand_item);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_last_month_summary_0", R.layout.fragment_last_month_summary);
      sKeys.put("layout/fragment_month_summary_0", R.layout.fragment_month_summary);
      sKeys.put("layout/fragment_my_order_0", R.layout.fragment_my_order);
      sKeys.put("layout/fragment_my_trade_0", R.layout.fragment_my_trade);
      sKeys.put("layout/fragment_my_trade_bid_0", R.layout.fragment_my_trade_bid);
      sKeys.put("layout/fragment_my_trade_order_0", R.layout.fragment_my_trade_order);
      sKeys.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
      sKeys.put("layout/fragment_request_seller_0", R.layout.fragment_request_seller);
      sKeys.put("layout/fragment_search_home_0", R.layout.fragment_search_home);
      sKeys.put("layout/fragment_searche_0", R.layout.fragment_searche);
      sKeys.put("layout/fragment_sell_on_sk_0", R.layout.fragment_sell_on_sk);
      sKeys.put("layout/fragment_sell_order_summary_0", R.layout.fragment_sell_order_summary);
      sKeys.put("layout/fragment_sell_traders_0", R.layout.fragment_sell_traders);
      sKeys.put("layout/fragment_seller_detail_0", R.layout.fragment_seller_detail);
      sKeys.put("layout/fragment_show_wish_list_0", R.layout.fragment_show_wish_list);
      sKeys.put("layout/fragment_summary_0", R.layout.fragment_summary);
      sKeys.put("layout/fragment_today_summary_0", R.layout.fragment_today_summary);
      sKeys.put("layout/fragment_wish_list_0", R.layout.fragment_wish_list);
      // The entries follow the order of the local numbers, but insertion order has no effect on a
      // HashMap; only the key strings and resource ids matter.
      sKeys.put("layout/itam_bid_list_0", R.layout.itam_bid_list);
      sKeys.put("layout/itam_chat_contact_0", R.layout.itam_chat_contact);
      sKeys.put("layout/itam_favourit_list_0", R.layout.itam_favourit_list);
      sKeys.put("layout/itam_filter_category_0", R.layout.itam_filter_category);
      sKeys.put("layout/itam_maching_list_0", R.layout.itam_maching_list);
      sKeys.put("layout/itam_trade_0", R.layout.itam_trade);
      sKeys.put("layout/itam_wish_list_0", R.layout.itam_wish_list);
      sKeys.put("layout/item_my_trade_bid_0", R.layout.item_my_trade_bid);
      sKeys.put("layout/item_my_trade_order_0", R.layout.item_my_trade_order);
      sKeys.put("layout/item_notifiction_view_0", R.layout.item_notifiction_view);
      sKeys.put("layout/item_offer_view_0", R.layout.item_offer_view);
      sKeys.put("layout/item_payment_method_0", R.layout.item_payment_method);
      sKeys.put("layout/item_recent_purchased_view_0", R.layout.item_recent_purchased_view);
      sKeys.put("layout/item_search_category_0", R.layout.item_search_category);
      sKeys.put("layout/item_search_history_0", R.layout.item_search_history);
      sKeys.put("layout/item_seller_detail_0", R.layout.item_seller_detail);
      sKeys.put("layout/item_seller_maching_0", R.layout.item_seller_maching);
      sKeys.put("layout/item_show_wish_0", R.layout.item_show_wish);
      // This key and the one below differ only by the trailing _w and map to different resource
      // ids. A lookup must therefore use the full tag, since no prefix matching takes place.
      sKeys.put("layout/item_show_wish_list_0", R.layout.item_show_wish_list);
      sKeys.put("layout/item_show_wish_list_w_0", R.layout.item_show_wish_list_w);
      sKeys.put("layout/item_stock_maching_0", R.layout.item_stock_maching);
      sKeys.put("layout/item_trade_summary_0", R.layout.item_trade_summary);
      sKeys.put("layout/items_brand_list_0", R.layout.items_brand_list);
      sKeys.put("layout/items_category_list_0", R.layout.items_category_list);
      sKeys.put("layout/items_invoice_view_0", R.layout.items_invoice_view);
      sKeys.put("layout/list_search_view_0", R.layout.list_search_view);
      sKeys.put("layout/list_sell_on_sk_0", R.layout.list_sell_on_sk);
      sKeys.put("layout/my_message_0", R.layout.my_message);
      sKeys.put("layout/seller_details_0", R.layout.seller_details);
      sKeys.put("layout/terms_and_condi_popup_0", R.layout.terms_and_condi_popup);
      sKeys.put("layout/terms_and_verifay_popup_0", R.layout.terms_and_verifay_popup);
      sKeys.put("layout/their_message_0", R.layout.their_message);
      // This is the last of the entries, which number 92 like the local numbers and the switch
      // cases.
      sKeys.put("layout/thermal_print_popup_0", R.layout.thermal_print_popup);
    }
  }
}
