package com.sk.trade.interfaces;

/**
 * Click callback that passes an id together with the row position.
 */
public interface CheckWisListClick {
    void onButtonClick(int id,int pos);
}
