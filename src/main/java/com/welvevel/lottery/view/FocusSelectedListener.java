/*
 * Gets both the old and new title views with their positions, so one call can restyle both.
 */
package com.welvevel.lottery.view;

import android.widget.TextView;

/**
 * Told by FocusTitles when the selected title moves from one position to another.
 */
public interface FocusSelectedListener {

    void onSelectedChanged(TextView preView, int prePosition, TextView selectedView, int position);
}
