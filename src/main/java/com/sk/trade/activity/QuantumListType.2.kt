package com.sk.trade.activity

import com.google.gson.reflect.TypeToken
import com.sk.trade.model.QuantumModel

import java.util.ArrayList

/**
 * Subclassing TypeToken keeps ArrayList<QuantumModel> at runtime, so Gson can deserialize into it.
 */
internal class QuantumListType : TypeToken<ArrayList<QuantumModel>>()
