/*
 * Captures ArrayList<SearchModel> as a full generic type for Gson.
 */
package com.sk.trade.fragment

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.SearchModel

internal class SearchProductListType : TypeToken<ArrayList<SearchModel>>()
