/*
 * Started service that fetches a new app package and installs it. onStartCommand records the
 * target file in filePath and then starts the download on a new thread. The result reaches the
 * main thread through handler, whose install step reads the same filePath.
 */
package com.welvevel.lottery.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;

/**
 * Downloads the update package named by the "downloadurl" extra into filePath on a worker thread;
 * UpdateHandler then installs it (message 0) or reports the failure (message 1).
 */
public class UpdateService extends Service {

    /**
     * Set in onStartCommand before the download thread starts, so the task and install both see
     * the final path.
     */
    String filePath;
    Handler handler = new UpdateHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("downloadurl");
        String apkName = intent.getStringExtra("apkname");
        // With apkname "lottery" the file is lottery.apk in the app's external files folder; a
        // missing extra gives "null.apk".
        filePath = new File(getExternalFilesDir(null), apkName + ".apk").getAbsolutePath();
        new Thread(new UpdateDownloadTask(this, url)).start();
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Hands the downloaded package to the system installer, then stops the service.
     */
    void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The service stops right after launching the installer; the installation itself runs in
        // the installer activity.
        stopSelf();
    }
}
