/*
 * Wraps each endpoint of APIServices in a method that takes the screen's observer and the
 * request's arguments, builds that endpoint's Observable and hands both to call. A screen calls
 * getInstance with its activity first, because the service getter needs it, and after that may
 * call any method again and again. call subscribes on the io scheduler and delivers every event on
 * the main thread, so observers can update views directly. A DisposableObserver given to the
 * second call overload is not subscribed itself: a ForwardingObserver takes the subscription and
 * passes each event on.
 */
package com.sk.trade.api

import android.app.Activity

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sk.trade.model.AddItemWishListModel
import com.sk.trade.model.AppVersionModel
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.ChartModel
import com.sk.trade.model.ChatModel
import com.sk.trade.model.LoginModel
import com.sk.trade.model.OrderFilterDcV2
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.ReadNotificationModel
import com.sk.trade.model.ReferralModel
import com.sk.trade.model.SearchItemModel
import com.sk.trade.model.SubmitRatingPostModel
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.NearByItemsModel
import com.sk.trade.model.response.OtpResponceModel
import com.sk.trade.model.response.PasswordModel
import com.sk.trade.model.response.RecentItemModel
import com.sk.trade.model.response.RequestSellerModel
import com.sk.trade.model.response.SignupCustomerModel
import com.sk.trade.model.response.UpdateGSTPostModel
import com.sk.trade.model.response.UpdateProfileModel
import com.sk.trade.model.response.WishListModel

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * The screens' door to the server: each method calls its APIServices endpoint on a background
 * thread and hands the result to the screen's observer on the main thread.
 */
class CommonClassForAPI {

  /**
   * Null until getInstance is called; only the service getter reads it.
   */
  private var activity: Activity? = null

  /**
   * Returns this so the call can be chained; the screens shown call it right after construction
   * and ignore the result.
   */
  fun getInstance(activity: Activity?): CommonClassForAPI {
    this.activity = activity
    return this
  }

  /**
   * Read afresh on each access, so every endpoint method asks RestClient with the activity held at
   * that moment; touching it before getInstance throws NullPointerException from the !!.
   */
  private val service: APIServices
    get() = RestClient.getInstance(activity!!).service

  /**
   * subscribeOn moves the subscription, and with it the request, onto an io thread. observeOn
   * brings onNext, onError and onComplete back to the main thread, where the screens hide dialogs
   * and change views.
   */
  private fun <T : Any> call(observable: Observable<T>, observer: Observer<T>) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer)
  }

  /**
   * Kotlin picks this overload, as the more specific one, whenever the observer's static type is
   * DisposableObserver. RxJava lets a DisposableObserver be subscribed only once, so wrapping it
   * lets a screen reuse one observer, as ChatActivity does with chatObserver for every page and
   * after every send.
   */
  private fun <T : Any> call(observable: Observable<T>, observer: DisposableObserver<T>) {
    call(observable, ForwardingObserver(observer))
  }

  /**
   * The reply parses into an AppVersionModel holding the server's version and whether updating is
   * compulsory.
   */
  fun GetversionAPi(observer: DisposableObserver<AppVersionModel>) {
    call(service.getAppversion(), observer)
  }

  fun loginSkCode(observer: DisposableObserver<CustomerResponse>, skCode: String) {
    call(service.loginSkCode(skCode), observer)
  }

  /**
   * A null mobile is sent as an empty string rather than failing here.
   */
  fun loginMobile(observer: DisposableObserver<CustomerResponse>, mobile: String?) {
    call(service.loginMobile(mobile ?: ""), observer)
  }

  fun otpLogin(observer: DisposableObserver<OtpResponceModel>, model: LoginModel) {
    call(service.otpLoginService(model), observer)
  }

  fun loginWithPassword(observer: DisposableObserver<PasswordModel>, model: LoginModel) {
    call(service.loginwithPassword(model), observer)
  }

  /**
   * Here, as in updateProfile, updateGST, postBid, updateBid, searchProductData,
   * searchProductPostData, updateOrderStatus and submitRating, the screen's observer is first
   * wrapped in a class named after the call, and the wrapper's type decides which overload of call
   * runs.
   */
  fun sinupServices(observer: DisposableObserver<CustomerResponse>, model: SignupCustomerModel) {
    call(service.sinupServices(model), SinupServicesObserver(observer))
  }

  fun checkReferralSkCode(observer: DisposableObserver<ReferralModel>, model: ReferralModel) {
    call(service.checkReferral(model), observer)
  }

  fun getCustomerById(observer: DisposableObserver<CustomerResponse>, customerId: Int) {
    call(service.getCustomerById(customerId), observer)
  }

  fun getGstCustInfo(observer: DisposableObserver<JsonObject>, gst: String) {
    call(service.getGstStatus(gst), observer)
  }

  fun updateProfile(observer: DisposableObserver<JsonObject>, model: UpdateProfileModel) {
    call(service.updateProfile(model), UpdateProfileObserver(observer))
  }

  fun updateGST(observer: DisposableObserver<JsonPrimitive>, model: UpdateGSTPostModel) {
    call(service.updateGst(model), UpdateGstObserver(observer))
  }

  fun getCustomerAllowedToSell(observer: DisposableObserver<RequestSellerModel>) {
    call(service.isCustomerAllowedToSell(), observer)
  }

  fun getTradeSummary(observer: DisposableObserver<JsonObject>, customerId: Int) {
    call(service.getTradeSum(customerId), observer)
  }

  /**
   * OrderSummaryActivity passes the CUSTOMER_ID from SharePrefs and splits the returned rows by
   * CustomerType.
   */
  fun getCustomerSummary(observer: DisposableObserver<JsonArray>, customerId: Int) {
    call(service.getCustomerSummary(customerId), observer)
  }

  fun getNotifiction(observer: DisposableObserver<JsonArray>, model: PaginationModel) {
    call(service.getNotifiction(model), observer)
  }

  /**
   * The count arrives as a bare Int.
   */
  fun getNotifictionCount(observer: DisposableObserver<Int>) {
    call(service.getNotifictionCount(), observer)
  }

  fun getNotifictionRead(observer: DisposableObserver<Boolean>, model: ReadNotificationModel) {
    call(service.getNotifictionCountRead(model), observer)
  }

  fun getCategory(observer: DisposableObserver<JsonArray>) {
    call(service.getCategory(), observer)
  }

  fun getCategoryFilter(observer: DisposableObserver<JsonObject>) {
    call(service.getFilterCategory(), observer)
  }

  fun getQuantum(observer: DisposableObserver<JsonArray>) {
    call(service.getQuantums(), observer)
  }

  /**
   * The reply arrives as a raw String rather than a parsed model.
   */
  fun getAppPopup(observer: DisposableObserver<String>) {
    call(service.getPopup(), observer)
  }

  fun getHelpText(observer: DisposableObserver<String>) {
    call(service.HelpText(), observer)
  }

  fun getPaymentTypes(observer: DisposableObserver<JsonArray>) {
    call(service.paymentTypes(), observer)
  }

  fun getItemDetail(observer: DisposableObserver<JsonObject>, itemId: Int) {
    call(service.getItemDetail(itemId), observer)
  }

  fun getBidItem(observer: DisposableObserver<JsonArray>, itemId: Int) {
    call(service.getBidItem(itemId), observer)
  }

  fun getChartData(observer: DisposableObserver<JsonArray>, model: ChartModel) {
    call(service.getChartData(model), observer)
  }

  fun getMatchingBid(observer: DisposableObserver<JsonArray>, id: String) {
    call(service.getMatchingBid(id), observer)
  }

  fun postBid(observer: DisposableObserver<BidResponseModel>, model: BidReqModel) {
    call(service.postBid(model), PostBidObserver(observer))
  }

  fun updateBid(observer: DisposableObserver<BidResponseModel>, model: BidReqModel) {
    call(service.updateBid(model), UpdateBidObserver(observer))
  }

  fun DeleteBid(observer: DisposableObserver<BidResponseModel>, model: BidReqModel) {
    call(service.deleteBid(model), observer)
  }

  fun AddBid(observer: DisposableObserver<BidResponseModel>, itemId: Int, bidType: String) {
    call(service.addBid(itemId, bidType), observer)
  }

  fun GetMyItemBid(observer: DisposableObserver<JsonObject>, itemId: Int, bidType: String) {
    call(service.GetMyItemBid(itemId, bidType), observer)
  }

  fun getAllBid(observer: DisposableObserver<JsonArray>, bidType: String) {
    call(service.getAllBid(bidType), observer)
  }

  /**
   * The arguments go to the endpoint in the order n, bidType, skip.
   */
  fun getTopTradeItems(observer: DisposableObserver<JsonArray>, n: Int, bidType: String, skip: Int) {
    call(service.getTopTradeItems(n, bidType, skip), observer)
  }

  /**
   * Takes its paging inside a PaginationModel instead of as separate arguments, like the other
   * PaginationModel methods below.
   */
  fun getTopTradeItemsV1(observer: DisposableObserver<JsonArray>, model: PaginationModel) {
    call(service.getTopTradeItemsV1(model), observer)
  }

  fun getRecomendItems(observer: DisposableObserver<RecentItemModel>, model: PaginationModel) {
    call(service.cxRecomendItems(model), observer)
  }

  fun getRecentPurchasedItems(observer: DisposableObserver<RecentItemModel>, model: PaginationModel) {
    call(service.cxRecentPurchasedItems(model), observer)
  }

  fun getRecentSellItems(observer: DisposableObserver<RecentItemModel>, model: PaginationModel) {
    call(service.cxRecentPurchasedItems(model), observer)
  }

  fun getItemNearMe(observer: DisposableObserver<NearByItemsModel>, model: PaginationModel) {
    call(service.itemsNearMe(model), observer)
  }

  fun searchProductData(observer: DisposableObserver<JsonArray>, query: String) {
    call(service.searchData(query), SearchProductDataObserver(observer))
  }

  fun searchProductPostData(observer: DisposableObserver<JsonArray>, model: SearchItemModel) {
    call(service.searchPostData(model), SearchProductPostDataObserver(observer))
  }

  /**
   * The buyer and seller order lists take the same OrderFilterDcV2 filter type and differ only in
   * their endpoint.
   */
  fun getBuyerOrder(observer: DisposableObserver<JsonArray>, model: OrderFilterDcV2) {
    call(service.getBuyerOrders(model), observer)
  }

  fun getSellerOrder(observer: DisposableObserver<JsonArray>, model: OrderFilterDcV2) {
    call(service.getSellerOrders(model), observer)
  }

  fun getOrderDetailsApi(observer: DisposableObserver<TradeOrderModel>, orderId: Int) {
    call(service.getOrderDetails(orderId), observer)
  }

  /**
   * Status and delivery charges go to the endpoint as strings, unchanged.
   */
  fun updateOrderStatus(observer: DisposableObserver<Boolean>, orderId: Int, status: String, deliveryCharges: String) {
    call(service.updateOrderStatus(orderId, status, deliveryCharges), UpdateOrderStatusObserver(observer))
  }

  fun placeOrder(observer: DisposableObserver<TradeOrderModel>, model: TradeOrderModel) {
    call(service.placeOrder(model), observer)
  }

  fun createInvoice(observer: DisposableObserver<String>, orderId: Int, size: String) {
    call(service.OrderInvoice(orderId, size), observer)
  }

  fun OrderInvoiceDetails(observer: DisposableObserver<JsonObject>, orderId: Int) {
    call(service.OrderInvoiceDetails(orderId), observer)
  }

  fun getTargetAmountDiscount(observer: DisposableObserver<JsonObject>) {
    call(service.AmountDiscount(), observer)
  }

  fun submitRating(observer: DisposableObserver<JsonPrimitive>, model: SubmitRatingPostModel) {
    call(service.submitRating(model), SubmitRatingObserver(observer))
  }

  fun getRating(observer: DisposableObserver<Boolean>, customerId: Int, orderId: Int) {
    call(service.isRatingForCustomer(customerId, orderId), observer)
  }

  fun GetMyContacts(observer: DisposableObserver<JsonArray>) {
    call(service.GetMyContacts(), observer)
  }

  /**
   * Pages by skip and take: ChatActivity asks with skip 0 and take 20 for the newest twenty
   * messages, then with skip 20 for the twenty before those, and adds one to skip for each message
   * pushed in live.
   */
  fun GetMyChatWithCustomer(observer: DisposableObserver<JsonArray>, receiverId: Int, skip: Int, take: Int) {
    call(service.GetMyChatWithCustomer(receiverId, skip, take), observer)
  }

  /**
   * ChatActivity sends the customer id and the trimmed text, then reloads from skip 0 when onNext
   * arrives.
   */
  fun chatMessageSend(observer: DisposableObserver<JsonPrimitive>, model: ChatModel) {
    call(service.chatMessageSend(model), observer)
  }

  /**
   * In ChatActivity the JsonObject holds only SenderCustomerId, and the String reply is ignored.
   */
  fun ReadChatMessageAsync(observer: DisposableObserver<String>, model: JsonObject) {
    call(service.ReadChatMessageAsync(model), observer)
  }

  fun getWhiskList(observer: DisposableObserver<JsonArray>, customerId: Int) {
    call(service.getWhiskList(customerId), observer)
  }

  fun getInsertWhiskList(observer: DisposableObserver<JsonObject>, model: WishListModel) {
    call(service.insertWhiskList(model), observer)
  }

  fun getWhiskListItem(observer: DisposableObserver<JsonObject>, model: AddItemWishListModel) {
    call(service.WhiskList(model), observer)
  }

  /**
   * Takes an item id, whereas getDWishListItem below takes a wish-list item id.
   */
  fun getDeleteWishListItem(observer: DisposableObserver<JsonPrimitive>, itemId: Int) {
    call(service.DeleteWishListItem(itemId), observer)
  }

  fun getDWishListItem(observer: DisposableObserver<JsonPrimitive>, wishListItemId: Int) {
    call(service.DeWishListItem(wishListItemId), observer)
  }
}
