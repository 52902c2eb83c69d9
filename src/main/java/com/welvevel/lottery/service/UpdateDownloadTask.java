/*
 * Downloads the file at url with an HTTP GET and writes it to the service's filePath, then reports
 * back through the service's handler: message 0 once the whole body is written, or message 1 plus
 * stopSelf if any step throws. Because it does blocking network I/O, run() must execute off the
 * main thread, and the handler carries the result back to its own looper.
 */
package com.welvevel.lottery.service;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class UpdateDownloadTask implements Runnable {

    /**
     * Owner whose filePath, handler and stopSelf are the only things the task uses.
     */
    final UpdateService service;
    final String url;

    UpdateDownloadTask(UpdateService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection urlCon = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL download_url = new URL(url);
            urlCon = (HttpURLConnection) download_url.openConnection();
            urlCon.setRequestMethod("GET");
            urlCon.setDoOutput(false);
            // Connecting and reading each give up after 10 seconds, which surfaces as an exception
            // and so as message 1.
            urlCon.setConnectTimeout(10 * 1000);
            urlCon.setReadTimeout(10 * 1000);
            urlCon.setRequestProperty("Connection", "Keep-Alive");
            urlCon.setRequestProperty("Accept-Language", "zh-CN");
            urlCon.setRequestProperty("Charset", "UTF-8");
            urlCon.setRequestProperty("Referer", download_url.toString());
            urlCon.setRequestProperty(
                    "Accept",
                    "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
            urlCon.connect();

            is = urlCon.getInputStream();
            fos = new FileOutputStream(service.filePath);

            // Copies in 10 KB chunks; read returns -1 only at end of stream and may fill less than
            // the buffer, so only len bytes are written each time.
            byte[] bs = new byte[1024 * 10];
            int len = -1;
            while ((len = is.read(bs)) != -1) {
                fos.write(bs, 0, len);
                fos.flush();
            }

            urlCon.disconnect();
            // Sent only when the copy loop reaches end of stream without an exception.
            service.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            service.handler.sendEmptyMessage(1);
            service.stopSelf();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    service.stopSelf();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    service.stopSelf();
                }
            }
            if (urlCon != null) {
                urlCon.disconnect();
            }
        }
    }
}
