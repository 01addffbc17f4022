/*
 * Callback that hands a listener a row's position and its search model.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.SearchModel;

public interface SearchInterface {
     void onClick(int position, SearchModel searchModel);
}
