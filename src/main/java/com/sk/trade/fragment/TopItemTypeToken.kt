/*
 * Keeps the element type of ArrayList<TopTradItemModel>, which erasure loses, for Gson.
 */
package com.sk.trade.fragment

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.response.TopTradItemModel

import java.util.ArrayList

class TopItemTypeToken : TypeToken<ArrayList<TopTradItemModel>>()
