package com.sk.trade.interfaces;

/**
 * Click callback that passes the row position together with the wish list item id.
 */
public interface CheckWisListClick {
    void onButtonClick(int pos, int wishListItemId);
}
