/*
 * On code "0", replaces matchList with the returned data. An empty list shows the footer and sets
 * locked; otherwise the footer is hidden and locked is cleared. The adapter is then refreshed.
 */
package com.welvevel.lottery.activity;

import android.view.View;
import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.MachList;

class GuessArenaListCallback implements ResponseStatusListener {
    final GuessArenaActivity activity;

    GuessArenaListCallback(GuessArenaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        MachList machList = (MachList) o;
        // Any other code leaves the list, the footer and locked untouched.
        if (machList.getCode().equals("0")) {
            activity.matchList.clear();
            activity.matchList.addAll(machList.getData());
            if (activity.matchList.isEmpty()) {
                activity.footerLayout.setVisibility(View.VISIBLE);
                activity.dateGrid.requestFocus();
                activity.locked = true;
            } else {
                activity.footerLayout.setVisibility(View.INVISIBLE);
                activity.locked = false;
            }
            activity.matchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o) {
        // A failure takes the same path as an empty list: a short toast, a visible footer, focus
        // back on the date grid and locked set.
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
        activity.footerLayout.setVisibility(View.VISIBLE);
        activity.dateGrid.requestFocus();
        activity.locked = true;
    }

    @Override
    public void onCacheHit(Object o) {

    }
}
