/*
 * Callback that hands a listener a row's position and its bid.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.response.BidResponseModel;

public interface ChangeSellerInterface {
     void onClick(int pos, BidResponseModel model);
}
