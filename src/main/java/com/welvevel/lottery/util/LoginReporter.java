/*
 * fetchToken does a plain blocking HTTP GET and returns the body. sendWithSign builds a RequestVo
 * of form fields for the report endpoint and hands it to ApiManager, with no loading indicator and
 * no caching. report links the two through a TokenTask queued on TaskPoolManager.
 */
package com.welvevel.lottery.util;

import android.app.Activity;
import android.content.Context;

import com.welvevel.lottery.api.ApiManager;
import com.welvevel.lottery.bean.RequestVo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches the server token that requests are signed with, and reports logins and logouts.
 */
public class LoginReporter {

    /**
     * The token call puts its function name in the query string, while the report call sends it as
     * a form field.
     */
    static final String TOKEN_URL = "http://api.lotterybox.example/index.php/api/Index/index?function=itfstime";
    static final String REPORT_URL = "http://api.lotterybox.example/index.php/api/Index";

    /**
     * Blocking GET of the token JSON; call it off the main thread. Null when the request fails.
     */
    public static String fetchToken() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(TOKEN_URL).openConnection();
            // The body is read line by line as UTF-8; the line breaks are dropped, which JSON text
            // does not need.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            return body.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // disconnect in finally releases the connection whether the read succeeded or not.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Signs on a pool thread, then sends the report from the UI thread; the context must be an
     * Activity.
     */
    public static void report(Context context, String userId, String state, String userName) {
        TaskPoolManager.getInstance().executeWithPriority(new TokenTask(context, userId, state, userName), 10);
    }

    public static void sendWithSign(Context context, String sign, String userId, String state, String userName) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("key", sign);
        map.put("class", "User");
        map.put("function", "loginReport");
        map.put("userId", userId);
        map.put("state", state);
        map.put("userName", userName);
        RequestVo vo = new RequestVo();
        // This cast throws ClassCastException for a context that is not an Activity, such as the
        // application context.
        vo.setMactivity((Activity) context);
        // No loading dialog and no cache, so the report runs silently and every call reaches the
        // server.
        vo.setIsShowLoading(false);
        vo.setIsisShouldCache(false);
        vo.setConvertBeanName("ActivateBean");
        vo.setMap(map);
        vo.setRequestUrl(REPORT_URL);
        vo.setGetResponseStatusListener(new NoOpCallback());
        ApiManager.getInstance(context).sendPost(vo);
    }
}
