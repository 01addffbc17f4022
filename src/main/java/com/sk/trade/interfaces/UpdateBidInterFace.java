/*
 * Row callbacks on a bid: one to update it, one to delete it.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.response.BidResponseModel;

public interface UpdateBidInterFace {
    void updateBID(int pos,BidResponseModel model);
    void deleteItems(int pos,BidResponseModel model);
}
