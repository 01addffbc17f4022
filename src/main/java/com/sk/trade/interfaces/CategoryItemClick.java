package com.sk.trade.interfaces;

import com.sk.trade.model.CategoryModel;

/**
 * Category row click callback with the row position and its model.
 */
public interface CategoryItemClick {
    void onCategoryItemClick(int position, CategoryModel categoryModel);
}
