/*
 * Turns an expert-recommendation response into pairs of matches for the fragment's list. On
 * success with status "200", entries from index 2 onward whose result status is null are dropped.
 * The remaining matches are grouped two at a time into Recemmend models, and the status of the
 * first two matches decides the first group's buy state and the fragment's startsAtTop flag. Each
 * model then gets two result codes derived from its match results, the first group also records
 * whether its matches were already seen, and the adapter is refreshed. Cache hits and failures are
 * ignored, so the current list stays as it was.
 */
package com.welvevel.lottery.fragment;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ExpertsRecommend;
import com.welvevel.lottery.bean.Recemmend;

//专家推荐
class ExpertRecommendCallback
        implements ResponseStatusListener {

    final ExpertRecemmendFragment fragment;

    ExpertRecommendCallback(final ExpertRecemmendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCacheHit(final Object o) {
    }

    @Override
    public void onFailure(final Object o) {

    }

    @Override
    public void onSuccess(final Object o) {
        Recemmend list0;
        java.util.List list1;
        ExpertsRecommend response = (ExpertsRecommend) o;

        // Any other status leaves recommendList and the adapter untouched.
        if (("200".equals(response.getStatus()))) {
            if (response == null)
                return;
            // Starting at 2 keeps the first two matches even without a result status, since they
            // decide the first group's buy state. Decrementing i after a removal rechecks the
            // index that the next element slid into.
            for (int i = 2; i < response.getData().getExpertMatchVo().size(); i++) {
                if (response.getData().getExpertMatchVo().get(i).getResultStatus() == null) {
                    response.getData().getExpertMatchVo().remove(i--);
                }
            }
            // The list is rebuilt from scratch on each successful response.
            fragment.recommendList.clear();
            for (int ii = 0; ii < response.getData().getExpertMatchVo().size(); ii += 2) {

                final Recemmend recommendModel = new Recemmend();
                list1 = new java.util.ArrayList();

                list1.add(response.getData().getExpertMatchVo().get(ii));
                // A trailing unpaired match is never added: with five matches the groups are (0,1)
                // and (2,3), and match 4 is dropped. So every model in recommendList holds exactly
                // two matches.
                if (ii < response.getData()
                        .getExpertMatchVo().size() - 1) {
                    list1.add(response.getData().getExpertMatchVo().get(ii + 1));
                    recommendModel.setList(list1);
                    //前两场的状态决定第一组的购买状态
                    if (ii < 2) {
                        // Only the first group takes this branch. "100" on both matches gives 1,
                        // on neither gives 0, only on the second gives 2, and only on the first
                        // gives 1; startsAtTop ends up true exactly when the first match's status
                        // is "100".
                        if ("100".equals(response.getData().getExpertMatchVo().get(0).getStatus())
                                && "100".equals(response.getData().getExpertMatchVo().get(1)
                                .getStatus())) {
                            recommendModel.buyState = 1;
                            fragment.startsAtTop = true;
                        } else if (!"100".equals(response.getData().getExpertMatchVo().get(0).getStatus())
                                && !"100".equals(response.getData().getExpertMatchVo().get(1)
                                .getStatus())) {
                            recommendModel.buyState = 0;
                            fragment.startsAtTop = false;
                        } else if (!"100".equals(response.getData().getExpertMatchVo().get(0).getStatus())
                                && "100".equals(response.getData().getExpertMatchVo().get(1)
                                .getStatus())) {
                            recommendModel.buyState = 2;
                            fragment.startsAtTop = false;

                        } else {
                            recommendModel.buyState = 1;
                            fragment.startsAtTop = true;
                        }
                    } else {
                        // Groups after the first always get buy state 1.
                        recommendModel.buyState = 1;
                    }
                    fragment.recommendList.add(recommendModel);
                }

            }
            //初始化是否已经被点击过
            if (!fragment.recommendList.isEmpty()) {
                Recemmend recm =
                        fragment.recommendList.get(0);
                // Seen flags are set for the first group only; later groups keep whatever
                // Recemmend gives them by default.
                recm.getRecemmed1 =
                        fragment.isRecommendSeen(recm.getList().get(0).getId());
                // get(1) is always present because only two-match groups are added.
                recm.getRecemmed2 =
                        fragment.isRecommendSeen(recm.getList().get(1).getId());
                list0 = recm;
                list1 = recm.getList();
                // For the first match, result "3" maps to 0, "1" maps to 1, and any other value,
                // null included, maps to 2. The second match uses 3, 4 and 5 for the same cases,
                // so the two codes never overlap. A null match leaves its code unset.
                for (int j = 0; j < list1.size(); j++) {
                    ExpertsRecommend.DataBean.ExpertMatchVoBean match = (ExpertsRecommend.DataBean.ExpertMatchVoBean)list1.get(j);
                    if (match != null) {
                        String status = match.getResult();
                        if (j == 0) {
                            if ("3".equals(status)) {
                                list0.recemmend1 = 0;
                            } else if ("1".equals(status)) {
                                list0.recemmend1 = 1;
                            } else {
                                list0.recemmend1 = 2;
                            }
                        } else {
                            if ("3".equals(status)) {
                                list0.recemmend2 = 3;
                            } else if ("1".equals(status)) {
                                list0.recemmend2 = 4;
                            } else {
                                list0.recemmend2 = 5;
                            }
                        }
                    }
                }

                //集合中排除第一组
                for (int k = 1; k < fragment.recommendList.size(); k++) {
                    // Applies the same result mapping as for the first group to each later group.
                    Recemmend recemmend =
                            fragment.recommendList.get(k);
                    list0 = recemmend;
                    list1 = recemmend.getList();
                    for (int l = 0; l < list1.size(); l++) {
                        ExpertsRecommend.DataBean.ExpertMatchVoBean match = (ExpertsRecommend.DataBean.ExpertMatchVoBean)list1.get(l);
                        if (match != null) {
                            String status = match.getResult();
                            if (l == 0) {
                                if ("3".equals(status)) {
                                    list0.recemmend1 = 0;
                                } else if ("1".equals(status)) {
                                    list0.recemmend1 = 1;
                                } else {
                                    list0.recemmend1 = 2;
                                }
                            } else {
                                if ("3".equals(status)) {
                                    list0.recemmend2 = 3;
                                } else if ("1".equals(status)) {
                                    list0.recemmend2 = 4;
                                } else {
                                    list0.recemmend2 = 5;
                                }
                            }
                        }
                    }
                }
            }
            // Without an adapter the list is still updated, but nothing is notified.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
