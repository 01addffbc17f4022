/*
 * Supplies Gson the AmountDiscountModel type for parsing a single JSON object.
 */
package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.AmountDiscountModel

internal class TargetAmountDiscountListType : TypeToken<AmountDiscountModel>()
