/*
 * Runnable that restores the static firstItemSelected flag of DirectBroadcastingFragment from the
 * current selection of the match list.
 */
package com.welvevel.lottery.fragment;

//直播中心
class DelayedShowRunnable implements Runnable {

    final DirectBroadcastingFragment fragment;

    DelayedShowRunnable(final DirectBroadcastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Back on the tab, the row-0 flag cleared on leaving is restored from the list's current
        // selection, which fires no new selection event.
        if (fragment.matchListView != null) {
            // Position -1, meaning nothing is selected, also counts as the first row, so the
            // single <= 0 test covers both cases.
            DirectBroadcastingFragment.firstItemSelected =
                    fragment.matchListView.getSelectedItemPosition() <= 0;
        }
    }
}
