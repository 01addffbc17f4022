/*
 * Gson type token that captures BidResponseModel through this subclass's supertype argument.
 */
package com.sk.trade.fragment

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.BidResponseModel

internal class BidObserverListType : TypeToken<BidResponseModel>()
