package com.sk.trade.interfaces;

/**
 * Told by SnapOnScrollListener the adapter position of the view the snap helper settled on.
 */
public interface OnSnapPositionChangeListener {
    void onSnapPositionChange(int position);
}
