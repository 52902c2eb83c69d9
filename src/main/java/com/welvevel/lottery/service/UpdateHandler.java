/*
 * Receives the download task's result on this handler's looper: what 0 starts installation, and
 * any other value shows a failure toast and stops the service.
 */
package com.welvevel.lottery.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {

    final UpdateService service;

    UpdateHandler(UpdateService updateService) {
        service = updateService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0)
            service.install();
        else {
            Toast.makeText(service, "升级失败", Toast.LENGTH_SHORT).show();
            service.stopSelf();
        }
    }
}
