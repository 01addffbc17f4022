/*
 * Captures the BidResponseModel type so Gson can parse a response into it.
 */
package com.sk.trade.fragment

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.BidResponseModel

class PostBidTypeToken : TypeToken<BidResponseModel>()
