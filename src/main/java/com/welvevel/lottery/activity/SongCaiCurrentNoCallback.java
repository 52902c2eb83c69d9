/*
 * Shows the current issue for the chosen lottery. On success it stores the CurrentNo and its issue
 * number on the activity and fills both header labels; on failure it shows a network toast.
 */
package com.welvevel.lottery.activity;

import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.CurrentNo;

class SongCaiCurrentNoCallback implements ResponseStatusListener {

    final SongCaiActivity activity;

    SongCaiCurrentNoCallback(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.currentNo = (CurrentNo) response;
        activity.issueNo = activity.currentNo.getIssueNo();
        activity.headerTextOne.setText("第（" + activity.issueNo + "）期");
        activity.headerTextTwo.setText("截止时间：" + activity.currentNo.getEndTime());
    }

    @Override
    public void onFailure(Object response) {
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCacheHit(Object response) {

    }
}
