/*
 * Captures the BidResponseModel type as a Gson type token so bid responses can be deserialized.
 */
package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.BidResponseModel

class BidResponseType : TypeToken<BidResponseModel>() {}
