package com.sk.trade.interfaces;

import com.sk.trade.model.BrandModel;

/**
 * Brand row click callback with the row position and its model.
 */
public interface BrandItemClick {
    void onBrandItemClick(int position, BrandModel brandModel);
}
