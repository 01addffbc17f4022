package com.sk.trade.interfaces;

import com.sk.trade.model.response.TopTradItemModel;

/**
 * Top trade item click callback with the row position and its model.
 */
public interface TopTradeItemClick {
    void onTopTradeItemClick(int position, TopTradItemModel topTradItemModel);
}
