/*
 * Callback that hands a listener a row's position and its trade order.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.TradeOrderModel;

public interface CallingNumberInterface {
     void onClick(int position,TradeOrderModel itemModel);
}
