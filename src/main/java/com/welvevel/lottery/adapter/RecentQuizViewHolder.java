/*
 * Minimal quiz row holder; all click, long-click and focus forwarding comes from BaseViewHolder.
 */
package com.welvevel.lottery.adapter;

import android.view.View;

public class RecentQuizViewHolder extends BaseViewHolder {
    final RecentQuizAdapter adapter;

    public RecentQuizViewHolder(RecentQuizAdapter recentQuizAdapter, View view) {
        super(recentQuizAdapter, view);
        this.adapter = recentQuizAdapter;
    }
}
