/*
 * Declares the app's Retrofit HTTP API, one endpoint per method: @Path values go into the URL,
 * @Query values are appended as query parameters and @Body objects are serialized as the request
 * body. Every method returns an RxJava Observable, so the Retrofit instance that builds this
 * interface needs an RxJava call adapter. It also needs converters that can produce Gson's
 * JsonObject, JsonArray and JsonPrimitive, the model classes, and plain String, Int and Boolean
 * results. Some responses arrive as typed models, others as raw Gson trees that callers parse
 * themselves.
 */
package com.sk.trade.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sk.trade.model.AddItemWishListModel
import com.sk.trade.model.AppVersionModel
import com.sk.trade.model.BidReqModel
import com.sk.trade.model.ChartModel
import com.sk.trade.model.ChatModel
import com.sk.trade.model.CustomerContactsModel
import com.sk.trade.model.LoginModel
import com.sk.trade.model.OrderFilterDcV2
import com.sk.trade.model.PaginationModel
import com.sk.trade.model.ReadNotificationModel
import com.sk.trade.model.ReferralModel
import com.sk.trade.model.SearchItemModel
import com.sk.trade.model.SubmitRatingPostModel
import com.sk.trade.model.Subscribe
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.UpdateLatLogModel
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

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths with a leading slash resolve from the server root, and paths without one resolve against
 * the base URL's path. Both forms appear here, and they only differ when the base URL carries a
 * path.
 */
interface APIServices {

    @GET("api/TradeCustomer/{skcode}")//Loging
    fun loginSkCode(@Path("skcode") skcode: String): Observable<CustomerResponse>

    /**
     * Lookup by mobile, by SK code or by customer id all decode into the same CustomerResponse
     * type.
     */
    @GET("api/TradeCustomer/Mobile/{mobile}")
    fun loginMobile(@Path("mobile") mobile: String): Observable<CustomerResponse>

    @GET("api/TradeCustomer/CustomerId/{id}")
    fun getCustomerById(@Path("id") customerId: Int): Observable<CustomerResponse>

    /**
     * The GST number is sent as a query parameter, for example gst "ABC" gives
     * api/TradeCustomer/GSTVerify?GSTNO=ABC.
     */
    @GET("api/TradeCustomer/GSTVerify")
    fun getGstStatus(@Query("GSTNO") gst: String): Observable<JsonObject>

    @GET("api/TradeItem/GetByItemId/{itemId}")
    fun getItemDetail(@Path("itemId") itemId: Int): Observable<JsonObject>

    @GET("/api/TradeCustomer/CustomerSummary?")
    fun getCustomerSummary(@Query("CustomerId") id: Int): Observable<JsonArray>
    //CustomerId

    @GET("/api/TradeItem/GetBuyerSellerForItem/{ItemId}")
    fun getBidItem(@Path("ItemId") itemId: Int): Observable<JsonArray>

    @GET("api/Masters/Quantums")
    fun getQuantums(): Observable<JsonArray>

    @GET("api/Masters/AppPopup")
    fun getPopup(): Observable<String>

    @GET("api/SearchPage/newfilterV1")
    fun getFilterCategory(): Observable<JsonObject>

    /**
     * A POST that carries the PaginationModel in the body; the same model also pages
     * getTopTradeItemsV1 and the SearchPage calls below.
     */
    @POST("api/Notification/GetNotification")
    fun getNotifiction(@Body paginationModel: PaginationModel): Observable<JsonArray>

    /**
     * Like isCustomerAllowedToSell, GetMyContacts and UpdateIsTermsAgreed, this call passes no
     * customer id in its path, query or body.
     */
    @GET("api/Notification/GetNotificationCount")
    fun getNotifictionCount(): Observable<Int>

    @POST("api/Notification/ReadNotificationList")
    fun getNotifictionCountRead(@Body readNotificationModel: ReadNotificationModel): Observable<Boolean>

    @GET("api/TradeOrders/SelectCategotyBrand")
    fun getCategory(): Observable<JsonArray>

    @GET("api/TradeOrders/OrderDetail/{OrderId}")
    fun getOrderDetails(@Path("OrderId") orderId: Int): Observable<TradeOrderModel>

    /**
     * All three values travel in the URL path and no model body is sent. For example orderId 12,
     * status "Done" and deliveryCharges "40" give api/TradeOrders/Update/Status/12/Done/40.
     */
    @POST("api/TradeOrders/Update/Status/{orderId}/{status}/{deliveryCharges}")
    fun updateOrderStatus(@Path("orderId") orderId: Int, @Path("status") status: String, @Path("deliveryCharges") deliveryCharges: String): Observable<Boolean>

    @POST("api/TradeOrders/Add")//placeOrder
    fun placeOrder(@Body orderModel: TradeOrderModel): Observable<TradeOrderModel>

    @GET("api/TradeCommission/GetTradeWallet?")
    fun getTradeSum(@Query("customerId") id: Int): Observable<JsonObject>

    @GET("api/TradeCustomer/IsCustomerAllowedToSell")
    fun isCustomerAllowedToSell(): Observable<RequestSellerModel>

    @POST("api/PriceFeed/Subscribe")
    fun subscribe(@Body subscribe: Subscribe): Observable<JsonObject>

    @POST("/api/ClientChat/Send")
    fun chatMessageSend(@Body chatModel: ChatModel): Observable<JsonPrimitive>

    @GET("/api/ClientChat/GetMyContacts")
    fun GetMyContacts(): Observable<JsonArray>

    @POST("/api/Bid/Add")
    fun postBid(@Body bidReqModel: BidReqModel): Observable<BidResponseModel>

    @POST("/api/Bid/BidInavtive")
    fun deleteBid(@Body bidReqModel: BidReqModel): Observable<BidResponseModel>

    @POST("/api/Bid/Update")
    fun updateBid(@Body bidReqModel: BidReqModel): Observable<BidResponseModel>

    /**
     * Same path as addBid below, but decoded here as a raw JsonObject instead of a
     * BidResponseModel.
     */
    @GET("/api/Bid/GetMyItemBid/{ItemId}/{bidType}")
    fun GetMyItemBid(@Path("ItemId") itemId:Int,@Path("bidType") bidType:String): Observable<JsonObject>

    /**
     * Same endpoint as getAllOpenBid, but resolved from the server root and taking bidType as a
     * String.
     */
    @GET("/api/Bid/GetAllOpenBids/{bidType}")
    fun getAllBid(@Path("bidType") bidType: String): Observable<JsonArray>

    /**
     * bidType is an Int here and is written into the path as digits, so 1 gives
     * api/Bid/GetAllOpenBids/1, resolved against the base URL.
     */
    @GET("api/Bid/GetAllOpenBids/{bidType}")
    fun getAllOpenBid(@Path("bidType") bidType: Int): Observable<JsonArray>

    @POST("/api/TradeOrders/TradeOrderItemGraph")
    fun getChartData(@Body chartModel: ChartModel): Observable<JsonArray>

    @GET("/api/TradeOrders/Customers/AllOrders/{CustomerId}")
    fun AllOrders(@Path("CustomerId") customerId: Int): Observable<JsonArray>

    /**
     * The search text becomes a single path segment that Retrofit percent-encodes, so spaces or
     * slashes in it do not add segments.
     */
    @GET("/api/TradeItem/Search/{query}")
    fun searchData(@Path("query") query: String): Observable<JsonArray>

    @POST("/api/SearchPage/SearchV2")
    fun searchPostData(@Body searchModel: SearchItemModel): Observable<JsonArray>

    @POST("/api/TradeOrders/GetorderBuyer")
    fun getBuyerOrders(@Body orderFilterModel: OrderFilterDcV2): Observable<JsonArray>

    @POST("/api/TradeOrders/GetorderSeller")
    fun getSellerOrders(@Body orderFilterModel: OrderFilterDcV2): Observable<JsonArray>

    @GET("api/TradeOrders/TraderDetail/{customerId}")
    fun getSellerProfile(@Path("customerId") customerId: Int): Observable<JsonObject>

    /**
     * Count, bid type and offset all sit in the path, so n 10, bidType "sell" and skip 0 give
     * /api/TradeOrders/TopTradeItems/10/sell/0.
     */
    @GET("/api/TradeOrders/TopTradeItems/{n}/{bidType}/{skip}")
    fun getTopTradeItems(@Path("n") n: Int, @Path("bidType") bidType: String, @Path("skip") skip: Int): Observable<JsonArray>

    /**
     * Takes a PaginationModel body in place of the path values used by getTopTradeItems.
     */
    @POST("/api/TradeOrders/TopTradeItemsV1")
    fun getTopTradeItemsV1(@Body paginationModel: PaginationModel): Observable<JsonArray>

    @GET("/api/Company/currentversion")
    fun getAppversion(): Observable<AppVersionModel>

    @GET("/api/TradeOrders/Get/{customerId}")
    fun getTradeOrderDetail(@Path("customerId") customerId: Int): Observable<JsonArray>

    @GET("/api/TradeOrders/Customer/{customerId}")
    fun getTradeOrder(@Path("customerId") customerId: Int): Observable<JsonArray>

    @POST("/api/CustomerWishList/Insert")
    fun insertWhiskList(@Body wishListModel: WishListModel): Observable<JsonObject>

    @GET ("/api/CustomerWishList/Customer/{customerId}")
    fun getWhiskList(@Path("customerId") customerId: Int): Observable<JsonArray>

    @POST("/api/ClientChat/GetMyChatWithCustomer/{receiverId}/{skip}/{take}")
    fun GetMyChatWithCustomer(@Path("receiverId") receiverId: Int, @Path("skip") skip: Int, @Path("take") take: Int,): Observable<JsonArray>

    @POST("/api/SearchPage/CxRecentItem")
    fun cxRecentPurchasedItems(@Body paginationModel: PaginationModel): Observable<RecentItemModel>

    @POST("/api/SearchPage/ItemsNearMe")
    fun itemsNearMe(@Body paginationModel: PaginationModel): Observable<NearByItemsModel>

    @POST("/api/SearchPage/CxRecomendItem")
    fun cxRecomendItems(@Body paginationModel: PaginationModel): Observable<RecentItemModel>

    /**
     * A GET on the same path as GetMyItemBid; the only difference is that the response is decoded
     * as a BidResponseModel.
     */
    @GET("/api/Bid/GetMyItemBid/{itemId}/{bidType}")
    fun addBid(@Path("itemId") itemId: Int, @Path("bidType") bidType: String): Observable<BidResponseModel>

    @GET("/api/Bid/MatchingBids/{id}")
    fun getMatchingBid(@Path("id") id: String): Observable<JsonArray>

    @GET("/api/Company/HelpText")
    fun HelpText(): Observable<String>

    /**
     * Takes a hand-built JsonObject rather than a model, so the caller decides which field names
     * go in the body.
     */
    @POST("/api/ClientChat/ReadChatMessageAsync")
    fun ReadChatMessageAsync(@Body readChatMessagePost: JsonObject): Observable<String>

    @GET("/api/Company/AgreeText")
    fun AgreeText(): Observable<String>

    @POST("api/TradeCustomer/CheckReferralSkCode")
    fun checkReferral(@Body referralModel: ReferralModel): Observable<ReferralModel>

    @GET("/api/TradeCustomer/UpdateIsTermsAgreed")
    fun UpdateIsTermsAgreed(): Observable<JsonPrimitive>

    @POST("/api/TradeCustomer/RegisterCustomerInSK")
    fun sinupServices(@Body signupCustomerModel: SignupCustomerModel): Observable<CustomerResponse>

    @POST("api/TradeCustomer/otpV2")
    fun otpLoginService(@Body loginModel: LoginModel): Observable<OtpResponceModel>

    @POST("api/TradeCustomer/LoginWithPasswordV2?")
    fun loginwithPassword(@Body loginModel: LoginModel): Observable<PasswordModel>

    @GET("api/Masters/PaymentTypes")
    fun paymentTypes(): Observable<JsonArray>

    @POST("/api/TradeCustomer/PutCustomerApp")
    fun updateProfile(@Body updateProfileModel: UpdateProfileModel): Observable<JsonObject>

    @GET("/api/Company/referralText")
    fun referralText(): Observable<String>

    @POST("/api/TradeCustomer/UpdateGst")
    fun updateGst(@Body updateGSTModel: UpdateGSTPostModel): Observable<JsonPrimitive>

    @POST("/api/TradeCustomer/SubmitRating")
    fun submitRating(@Body submitRatingPostModel: SubmitRatingPostModel): Observable<JsonPrimitive>

    /**
     * Both ids are path values, so customerId 5 and orderId 9 give
     * /api/TradeCustomer/IsRatingForCustomerOrder/5/Order/9.
     */
    @GET ("/api/TradeCustomer/IsRatingForCustomerOrder/{customerId}/Order/{orderId}")
    fun isRatingForCustomer(@Path("customerId") customerId: Int,@Path("orderId") orderId: Int,): Observable<Boolean>

    /**
     * size is a string path segment, and the invoice comes back as a String.
     */
    @GET ("/api/TradeOrders/OrderInvoice/{id}/{size}")
    fun OrderInvoice(@Path("id") id: Int, @Path("size") size: String): Observable<String>

    /**
     * The whole contact list is serialized as a single JSON array body.
     */
    @POST("/api/ClientChat/ImportMobileContacts")
    fun getContects(@Body contacts: ArrayList<CustomerContactsModel>): Observable<JsonPrimitive>

    /**
     * These DELETE calls send no body; the Int in the path is their only input.
     */
    @DELETE ("/api/CustomerWishList/Delete/{id}")
    fun WishListDelete(@Path("id") id: Int): Observable<JsonPrimitive>

    @POST ("/api/CustomerWishList/InsertWishListItem")
    fun WhiskList(@Body addItemWishListModel: AddItemWishListModel): Observable<JsonObject>

    /**
     * The parameter is named id but fills the {Items} placeholder, so a single Int goes into that
     * segment.
     */
    @DELETE ("/api/CustomerWishListItem/Delete/Items/{Items}")
    fun DeleteWishListItem(@Path("Items") id: Int): Observable<JsonPrimitive>

    /**
     * Differs from DeleteWishListItem in its path: this one sits under CustomerWishList and names
     * its value wishListItemId.
     */
    @DELETE ("/api/CustomerWishList/DeleteWishListItem/{wishListItemId}")
    fun DeWishListItem(@Path("wishListItemId") id: Int): Observable<JsonPrimitive>

    @GET("/api/TradeOrders/OrderInvoiceDetails/{orderID}")
    fun OrderInvoiceDetails(@Path("orderID") orderID: Int): Observable<JsonObject>

    @GET ("/api/TradeOrders/getTargetAmountDiscount")
    fun AmountDiscount(): Observable<JsonObject>


    /**
     * The updated customer comes back as a CustomerResponse, the same type the login lookups
     * return.
     */
    @POST("/api/TradeCustomer/UpdateLatLong")
    fun UpdateLatLong(@Body updateLatLogModel: UpdateLatLogModel): Observable<CustomerResponse>

}
