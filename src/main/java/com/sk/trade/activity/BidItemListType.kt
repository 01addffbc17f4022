/*
 * Captures the generic type of a nullable list of nullable BuyerSellerModel items for Gson
 * deserialization.
 */
package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.BuyerSellerModel

import java.util.ArrayList

class BidItemListType : TypeToken<ArrayList<BuyerSellerModel?>?>() {}
