/*
 * Handles the reply to the bet request that BuyPointsDialog.placeBet sends. On the success code it
 * deducts the stake from the cached user and stores that user again. On code "1" it shows a
 * session-expired toast and opens MyAccountActivity. Any other code shows the server message.
 */
package com.welvevel.lottery.popup;

import android.content.Intent;
import android.widget.Toast;

import com.welvevel.lottery.activity.MyAccountActivity;
import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.LotteryResult;
import com.welvevel.lottery.util.DataCache;

class BetResultCallback implements ResponseStatusListener {
    final BuyPointsDialog dialog;

    BetResultCallback(BuyPointsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object object) {
        LotteryResult result = (LotteryResult) object;
        if (result != null) {
            String code = result.getCode();
            String msg = result.getMsg();
            if ("1111".equals(code)) {
                Toast.makeText(dialog.context, msg, Toast.LENGTH_SHORT).show();
                // pendingScore holds the stake set just before the request, so a score of "800"
                // and a stake of 500 give "300". It is cleared so the stake cannot be subtracted
                // twice.
                int revisedScore = Integer.valueOf(dialog.userInfo.userScore) - dialog.pendingScore;
                dialog.pendingScore = 0;
                 dialog.userInfo.userScore = "" + revisedScore;
                DataCache.getInstance(dialog.context).put("islogin", dialog.userInfo);

            } else if ("1".equals(code)) {
                Toast.makeText(dialog.context, "登录回话过期，请重新登录", Toast.LENGTH_SHORT)
                        .show();

                dialog.context.startActivity(new Intent(dialog.context, MyAccountActivity.class));
            } else

                Toast.makeText(dialog.context, msg, Toast.LENGTH_SHORT).show();
            // This line sits outside the if/else chain, so every non-null result closes the
            // dialog, whatever its code.
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Object object) {
        Toast.makeText(dialog.context, "网络异常", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCacheHit(Object object) {
    }
}
