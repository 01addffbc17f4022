/*
 * Gson type token that carries the InvoicePrintModel type for turning JSON into that model.
 */
package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.InvoicePrintModel

internal class InvoicePrintModelType : TypeToken<InvoicePrintModel>()
