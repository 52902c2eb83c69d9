/*
 * Runs on the UI thread after the token fetch and requests payment with the computed sign; a null
 * sign does nothing.
 */
package com.welvevel.lottery.activity;

class SongCaiTokenPostRunnable implements Runnable {

    final SongCaiTokenRunnable task;
    final String sign;

    SongCaiTokenPostRunnable(SongCaiTokenRunnable task, String sign) {
        this.task = task;
        this.sign = sign;
    }

    @Override
    public void run() {
        if (sign != null) {
            task.activity.requestPay(sign);
        }
    }
}
