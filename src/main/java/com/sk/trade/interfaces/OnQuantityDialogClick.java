/*
 * Callback from a quantity dialog with the row position, item and quantity.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.response.TopTradItemModel;

public interface OnQuantityDialogClick {
    void onDialogClick(int pos, TopTradItemModel model, int qty);
}
