/*
 * Holds the city and category lists used for filtering, read from the city and Category JSON keys.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.sk.trade.model.CategoryModel
import com.sk.trade.model.CityModel

import java.io.Serializable
import java.util.ArrayList

class FilterCategoryModel : Serializable {
    @SerializedName("city")
    @Expose
    var cityModel:ArrayList<CityModel>?= null
        /**
         * Gson writes fields by reflection, so the private setter blocks only Kotlin callers.
         */
        private set

    @SerializedName("Category")
    @Expose
    var categoryModel:ArrayList<CategoryModel>?=null
        private set
}
