package com.welvevel.lottery.activity;

import com.welvevel.lottery.util.DateUtils;

import java.util.Date;

class StartActivityTokenPostRunnable implements Runnable {

    final StartActivityTokenRunnable task;
    final String sign;

    StartActivityTokenPostRunnable(StartActivityTokenRunnable task, String sign) {
        this.task = task;
        this.sign = sign;
    }

    @Override
    public void run() {
        // Nothing more once the splash is gone. The ad request carries today's formatted date and
        // the sign; a null sign skips it and schedules the start instead.
        if (task.activity.isDestroyed()) {
            return;
        }
        if (sign != null) {
            String today = DateUtils.formatDate(new Date());
            task.activity.requestAdvertisement(today, sign);
        } else {
            task.activity.scheduleStart();
        }
    }
}
