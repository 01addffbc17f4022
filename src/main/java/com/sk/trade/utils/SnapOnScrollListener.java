/*
 * Works as a RecyclerView scroll listener. When scrolling comes to rest, it asks the snap helper
 * which view it snapped to, turns that view into an adapter position, and reports the position if
 * it differs from the last one reported. The last position is held in this instance, so one
 * listener should serve one RecyclerView.
 */
package com.sk.trade.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.sk.trade.interfaces.OnSnapPositionChangeListener;

/**
 * Tells the listener the adapter position of the view the snap helper settles on, once scrolling
 * has stopped and only when that position changed.
 */
public class SnapOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * With this single value, notifications come only when the scroll state becomes idle.
     */
    public enum Behavior {
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    private final SnapHelper snapHelper;
    private final Behavior behavior;
    private final OnSnapPositionChangeListener onSnapPositionChangeListener;
    /**
     * Starts at NO_POSITION, so the first settled position, 0 included, is always reported.
     */
    private int snapPosition = RecyclerView.NO_POSITION;

    public SnapOnScrollListener(SnapHelper snapHelper, Behavior behavior,
                                OnSnapPositionChangeListener onSnapPositionChangeListener) {
        this.snapHelper = snapHelper;
        this.behavior = behavior;
        this.onSnapPositionChangeListener = onSnapPositionChangeListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Without a layout manager or a snapped view there is no position, and snapPosition
            // keeps its value.
            if (layoutManager == null) {
                return;
            }
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView == null) {
                return;
            }
            int position = layoutManager.getPosition(snapView);
            if (position != snapPosition) {
                snapPosition = position;
                if (onSnapPositionChangeListener != null) {
                    onSnapPositionChangeListener.onSnapPositionChange(position);
                }
            }
        }
    }
}
