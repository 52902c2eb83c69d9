/*
 * Runs on the UI thread after a token fetch and, when a signature exists, starts the payment
 * request for that pick.
 */
package com.welvevel.lottery.adapter;

class PayCallbackTask implements Runnable {
    final TokenFetchTask task;
    final String sign;

    PayCallbackTask(TokenFetchTask task, String sign) {
        this.task = task;
        this.sign = sign;
    }

    @Override
    public void run() {
        if (sign != null) {
            task.outerAdapter.requestPay(task.index, task.bean, sign);
        }
    }
}
