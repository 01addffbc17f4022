/*
 * Carries the full generic type ArrayList<TopTradItemModel> so Gson can deserialize a JSON list.
 */
package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.TopTradItemModel

import java.util.ArrayList

internal class TopTradItemListType : TypeToken<ArrayList<TopTradItemModel>>()
