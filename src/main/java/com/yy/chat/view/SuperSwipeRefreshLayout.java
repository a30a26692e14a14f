package com.yy.chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-down layout over the chat list: pulling it asks the listener for the next older page of messages;
 * {@link #setRefreshing(boolean)} with false ends the pull.
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {

    public SuperSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Inflation from XML uses this constructor. Neither constructor adds anything to the base
     * class.
     */
    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
