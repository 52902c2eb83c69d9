/*
 * Handles the payment QR answer. It stores the answer, records its trade number in one of two
 * pending-order slots, then shows the pay dialog. If the data part is missing, it shows the server
 * message instead.
 */
package com.welvevel.lottery.activity;

import android.widget.Toast;

import com.welvevel.lottery.api.ResponseStatusListener;
import com.welvevel.lottery.bean.PayQRBean;

class SongCaiPayQRCallback implements ResponseStatusListener {

    final SongCaiActivity activity;

    SongCaiPayQRCallback(SongCaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        activity.payQr = (PayQRBean) response;

        if (activity.payQr.getData() == null) {
            Toast.makeText(activity, activity.payQr.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        // unusedCount decides the slot. Starting at 0, the first QR resets it to 2 and fills slot
        // one. The next goes to slot two (2→1), and one more also goes to slot two (1→0),
        // replacing it. The QR after that resets again.
        if (activity.unusedCount > 0) {
            activity.unusedCount--;
            if (activity.pendingKeyOne == null) {
                activity.pendingKeyOne = activity.payQr.getData().getAlipay_trade_precreate_response().getOut_trade_no();
            } else {
                activity.pendingKeyTwo = activity.payQr.getData().getAlipay_trade_precreate_response().getOut_trade_no();
            }
        } else {
            activity.unusedCount = 2;
            activity.pendingKeyOne = activity.payQr.getData().getAlipay_trade_precreate_response().getOut_trade_no();
            activity.pendingKeyTwo = null;
        }
        activity.showPayDialog(activity.payQr);
    }

    @Override
    public void onFailure(Object response) {
        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCacheHit(Object response) {

    }
}
