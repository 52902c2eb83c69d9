/*
 * Reads the detail answer into ColorDetailActivity. It takes the match name and order stage from
 * the last data entry and an image URL from the descriptions, then calls submitSubscribe. Failure
 * and cache hit do nothing.
 */
package com.welvevel.lottery.activity;

import android.text.TextUtils;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.ColorDetailOneBean;

class ColorDetailDataCallback implements ResponseStatusListener {

    final ColorDetailActivity activity;

    ColorDetailDataCallback(ColorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        if (response == null) {
            return;
        }

        ColorDetailOneBean body = (ColorDetailOneBean) response;
        if (body != null) {
            String descriptionText;

            if (body.data != null && body.data.size() > 0) {
                activity.matchName = body.data.get(body.data.size() - 1).shopaddress;
                // The stage is the first character of the last entry's operationtype, parsed as an
                // int: for example "3..." gives 3. An empty or non-digit operationtype makes
                // substring or parseInt throw.
                String op = body.data.get(body.data.size() - 1).operationtype.substring(0, 1);
                activity.orderStage = Integer.parseInt(op);

                for (int i = 0; i < body.data.size(); i++) {
                    String runningValue = body.data.get(i).operationtype.substring(0, 1);
                    int score = Integer.parseInt(runningValue);
                    if (score == 4) {
                    }
                    descriptionText = body.data.get(i).description;
                    // Later entries overwrite earlier ones, so imageUrl comes from the last
                    // description that contains http. If it has a pipe, only the text after the
                    // last '|' is kept: "x|y|z" keeps "z".
                    if (!TextUtils.isEmpty(descriptionText) && descriptionText.contains("http")) {
                        if (descriptionText.contains("|")) {
                            activity.imageUrl = descriptionText.substring(descriptionText.lastIndexOf("|") + 1);
                        } else {
                            activity.imageUrl = descriptionText;
                        }
                    }
                }
            }
        }

        // This runs for any non-null response, even one with no data, so subscribe follows every
        // successful answer.
        activity.submitSubscribe();
    }

    @Override
    public void onFailure(Object response) {

    }

    @Override
    public void onCacheHit(Object response) {

    }
}
