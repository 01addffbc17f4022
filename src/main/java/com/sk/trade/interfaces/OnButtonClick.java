/*
 * Callback carrying a row's position, sale id and sale value.
 */
package com.sk.trade.interfaces;

public interface OnButtonClick {
    void onButtonClick(int pos, int saleId, double saleValue);
}
