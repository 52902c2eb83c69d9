/*
 * On a non-null MatchVo, replaces the football activity's match list with the response's matches,
 * redraws the current page and notifies the adapter. Null results, failures and cache hits leave
 * the list as it was.
 */
package com.welvevel.lottery.activity;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.MatchVo;

class FootBallMatchCallback implements ResponseStatusListener {
    final FootBallLotteryActivity activity;

    FootBallMatchCallback(FootBallLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        if (o != null) {
            activity.matches.clear();
            MatchVo vo = (MatchVo) o;
            activity.matches.addAll(vo.getMatchList());
            activity.showPage(activity.page);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Object o) {

    }

    @Override
    public void onCacheHit(Object o) {

    }
}
