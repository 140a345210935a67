package com.tour.app.feature.cardlist.ui.listener;

/**
 * Called when a gesture sequence of the company information screen has been completed.
 */
public interface StateHandler {
    /**
     * Takes no arguments, so one handler can't tell which sequence was completed.
     */
    void onStateChanged();
}
