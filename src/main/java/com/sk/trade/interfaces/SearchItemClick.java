/*
 * Callback for a search result with its position, item id and model.
 */
package com.sk.trade.interfaces;

import com.sk.trade.model.SearchViewModel;

public interface SearchItemClick {
    void onSearchClick(int pos, int itemId, SearchViewModel model);
}
