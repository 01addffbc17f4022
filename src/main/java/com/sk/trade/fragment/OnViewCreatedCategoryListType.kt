/*
 * Captures ArrayList<CategoryModel> as a full generic type for Gson.
 */
package com.sk.trade.fragment

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.CategoryModel

internal class OnViewCreatedCategoryListType : TypeToken<ArrayList<CategoryModel>>()
